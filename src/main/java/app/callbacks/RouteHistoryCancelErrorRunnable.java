/*
 * Error-path Runnable posted by RouteHistoryCancelCallback for a non-success status; it reaches
 * the history activity through the callback's activity field.
 */
package app.callbacks;

import android.widget.Toast;

import app.sync.AppUtils;

/**
 * Closes the shared dialog and shows a fixed server-error toast on the history screen.
 */
public final class RouteHistoryCancelErrorRunnable implements Runnable {
    public final RouteHistoryCancelCallback owner;

    public RouteHistoryCancelErrorRunnable(RouteHistoryCancelCallback cb) { owner = cb; }
    @Override public void run() {
        // The progress dialog is hidden before the toast is shown, so the dialog closes first.
        AppUtils.getInstance().hideProgress();
        Toast.makeText(owner.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}

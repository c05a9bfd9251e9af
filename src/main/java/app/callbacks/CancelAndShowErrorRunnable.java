/*
 * Hides the shared AppUtils progress indicator, then shows a short "500 Internal Server Error"
 * toast on the activity of the RouteHistoryCallback it was built with.
 */
package app.callbacks;

import android.widget.Toast;

import app.sync.AppUtils;

public final class CancelAndShowErrorRunnable implements Runnable {
    public final RouteHistoryCallback owner;

    public CancelAndShowErrorRunnable(RouteHistoryCallback routeHistoryCallback) {
        this.owner = routeHistoryCallback;
    }

    @Override
    public final void run() {
        AppUtils.getInstance().hideProgress();
        Toast.makeText(this.owner.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}

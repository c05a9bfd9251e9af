/*
 * When run, closes the progressDialog of the history screen held by the callback, and does nothing
 * if the dialog is null or not showing.
 */
package app.callbacks;

import android.app.Dialog;

// Type: Runnable - Dismisses the loading dialog in RouteHistory
public final class DismissRouteHistoryDialogTask implements Runnable {

    public final RouteHistoryOriginCallback holder;

    public DismissRouteHistoryDialogTask(RouteHistoryOriginCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        RouteHistoryOriginCallback obj = this.holder;
        Dialog dialog = obj.history.progressDialog;
        // The null check covers a dialog never built, and isShowing skips one already closed.
        if (dialog != null && dialog.isShowing()) {
            obj.history.progressDialog.dismiss();
        }
    }
}

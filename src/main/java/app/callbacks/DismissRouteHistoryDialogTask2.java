package app.callbacks;

import android.app.Dialog;

// Type: Runnable - Dismisses the loading dialog in RouteHistory
public final class DismissRouteHistoryDialogTask2 implements Runnable {

    public final RouteHistoryCallback2 holder;

    public DismissRouteHistoryDialogTask2(RouteHistoryCallback2 holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        RouteHistoryCallback2 obj = this.holder;
        Dialog dialog = obj.history.progressDialog;
        // The null and isShowing checks let this run more than once.
        if (dialog != null && dialog.isShowing()) {
            obj.history.progressDialog.dismiss();
        }
    }
}

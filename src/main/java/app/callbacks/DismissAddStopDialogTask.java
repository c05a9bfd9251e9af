package app.callbacks;

import android.app.Dialog;

// Type: Runnable - Dismiss add stop dialog
public final class DismissAddStopDialogTask implements Runnable {
    public final RouteLoadingCallback2 holder;

    public DismissAddStopDialogTask(RouteLoadingCallback2 holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        RouteLoadingCallback2 h = holder;
        Dialog dialog = h.activity.dialogMode;
        // The null and isShowing checks let this run more than once, or before any dialog was
        // created.
        if (dialog != null && dialog.isShowing()) {
            h.activity.dialogMode.dismiss();
        }
    }
}

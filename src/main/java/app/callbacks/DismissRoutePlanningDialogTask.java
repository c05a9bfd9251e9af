package app.callbacks;

import android.app.Dialog;

// Type: Runnable - Dismiss route planning dialog
public final class DismissRoutePlanningDialogTask implements Runnable {
    public final RoutePlanningCallback2 holder;

    public DismissRoutePlanningDialogTask(RoutePlanningCallback2 holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        RoutePlanningCallback2 h = holder;
        Dialog dialog = h.activity.dialogMode;
        // The null and isShowing checks make repeated or early runs do nothing.
        if (dialog != null && dialog.isShowing()) {
            h.activity.dialogMode.dismiss();
        }
    }
}

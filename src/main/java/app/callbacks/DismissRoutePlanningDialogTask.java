/*
 * When run, closes the dialogMode dialog of the activity held by the orders callback, and does
 * nothing when the dialog is null or already hidden.
 */
package app.callbacks;

import android.app.Dialog;

// Type: Runnable - Dismiss route planning dialog
public final class DismissRoutePlanningDialogTask implements Runnable {
    public final RoutePlanningOrdersCallback holder;

    public DismissRoutePlanningDialogTask(RoutePlanningOrdersCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        RoutePlanningOrdersCallback h = holder;
        Dialog dialog = h.activity.dialogMode;
        // Both checks guard dismiss, so repeated runs are harmless.
        if (dialog != null && dialog.isShowing()) {
            h.activity.dialogMode.dismiss();
        }
    }
}

/*
 * When run, closes the loadingDialog of the activity held by the unloading callback, and does
 * nothing when the dialog is null or not showing.
 */
package app.callbacks;

import android.app.Dialog;

// Type: Runnable - Dismiss planning dialog
public final class DismissPlanningDialogTask implements Runnable {
    public final RouteUnloadingCallback holder;

    public DismissPlanningDialogTask(RouteUnloadingCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        RouteUnloadingCallback h = holder;
        Dialog dialog = h.activity.loadingDialog;
        // Both checks guard dismiss, so repeated runs have no effect.
        if (dialog != null && dialog.isShowing()) {
            h.activity.loadingDialog.dismiss();
        }
    }
}

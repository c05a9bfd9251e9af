/*
 * When run, closes the loadingDialog of the activity reached through the stop-list callback, and
 * skips the call when that dialog is null or not showing.
 */
package app.callbacks;

import android.app.Dialog;

// Type: Runnable - Dismiss the loading dialog
public final class DismissPlanningLoadingDialogTask implements Runnable {
    public final AddStopPlanningStopListCallback holder;

    public DismissPlanningLoadingDialogTask(AddStopPlanningStopListCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        AddStopPlanningStopListCallback h = holder;
        Dialog dialog = h.activity.loadingDialog;
        // Both conditions guard dismiss, so a second run does nothing.
        if (dialog != null && dialog.isShowing()) {
            h.activity.loadingDialog.dismiss();
        }
    }
}

package app.pick;

import android.app.Dialog;

/**
 * Closes the loading dialog owned by the list loader.
 */
public final class DismissListDialogTask implements Runnable {
    public final EditPickListLoadHandler owner;

    @Override
    public final void run() {
        EditPickListLoadHandler callback = this.owner;
        Dialog dialog = callback.activity.loadingDialog;
        // Does nothing when the dialog is missing or already hidden.
        if (dialog != null && dialog.isShowing()) {
            callback.activity.loadingDialog.dismiss();
        }
    }

    public DismissListDialogTask(EditPickListLoadHandler owner) {
        this.owner = owner;
    }
}

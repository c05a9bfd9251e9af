/*
 * Closes the owner activity's loading dialog on the UI thread, doing nothing when the dialog is
 * null or not showing.
 */
package app.pick;

import android.app.Dialog;

public final class DismissPickDialogTask implements Runnable {
    public final ProgressDialogOwner owner;

    @Override
    public final void run() {
        ProgressDialogOwner callback = this.owner;
        Dialog dialog = callback.activity.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            callback.activity.loadingDialog.dismiss();
        }
    }

    public DismissPickDialogTask(ProgressDialogOwner owner) {
        this.owner = owner;
    }
}

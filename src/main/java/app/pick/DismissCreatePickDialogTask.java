/*
 * Posted to the UI thread to close the owner activity's loading dialog; the null and isShowing
 * checks leave a dialog that was never created or already closed alone.
 */
package app.pick;

import android.app.Dialog;

public final class DismissCreatePickDialogTask implements Runnable {
    public final ProgressDialogOwner owner;

    @Override
    public final void run() {
        ProgressDialogOwner callback = this.owner;
        Dialog dialog = callback.activity.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            callback.activity.loadingDialog.dismiss();
        }
    }

    public DismissCreatePickDialogTask(ProgressDialogOwner owner) {
        this.owner = owner;
    }
}

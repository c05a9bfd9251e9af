/*
 * Posted by DeletePickListCallback on a success status, before the body is parsed, to close the
 * activity's loading dialog if it exists and is showing.
 */
package app.pick;

import android.app.Dialog;

public final class DismissDeleteDialogTask implements Runnable {
    public final DeletePickListCallback owner;

    @Override
    public final void run() {
        DeletePickListCallback callback = this.owner;
        Dialog dialog = callback.activity.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            callback.activity.loadingDialog.dismiss();
        }
    }

    public DismissDeleteDialogTask(DeletePickListCallback owner) {
        this.owner = owner;
    }
}

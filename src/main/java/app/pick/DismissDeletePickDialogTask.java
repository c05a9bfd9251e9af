/*
 * Posted by DeletePickListCallback when the delete request fails at the network level; it closes
 * the activity's loading dialog if one exists and is showing.
 */
package app.pick;

import android.app.Dialog;

public final class DismissDeletePickDialogTask implements Runnable {
    public final DeletePickListCallback owner;

    @Override
    public final void run() {
        DeletePickListCallback callback = this.owner;
        Dialog dialog = callback.activity.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            callback.activity.loadingDialog.dismiss();
        }
    }

    public DismissDeletePickDialogTask(DeletePickListCallback owner) {
        this.owner = owner;
    }
}

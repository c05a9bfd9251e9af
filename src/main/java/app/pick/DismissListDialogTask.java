/*
 * Closes the loading dialog of the EditPickList owned by an EditPickListLoadHandler, and does
 * nothing when that dialog is null or not showing.
 */
package app.pick;

public final class DismissListDialogTask implements Runnable {
    public final EditPickListLoadHandler callback;

    public DismissListDialogTask(EditPickListLoadHandler activity) {
        this.callback = activity;
    }

    @Override
    public final void run() {
        if (this.callback.activity.loadingDialog != null && this.callback.activity.loadingDialog.isShowing()) {
            this.callback.activity.loadingDialog.dismiss();
        }
    }
}

/*
 * Closes the loading dialog of the EditPickList held by an EditPickListSaveHandler, and skips the
 * call when the dialog is null or already hidden.
 */
package app.pick;

public final class DismissCustomerDialogRunnable implements Runnable {
    public final EditPickListSaveHandler callback;

    public DismissCustomerDialogRunnable(EditPickListSaveHandler activity) {
        this.callback = activity;
    }

    @Override
    public final void run() {
        if (this.callback.activity.loadingDialog != null && this.callback.activity.loadingDialog.isShowing()) {
            this.callback.activity.loadingDialog.dismiss();
        }
    }
}

/*
 * Closes the EditPickList loading dialog through an EditPickListWarehouseHandler when the dialog
 * exists and is showing; that handler posts it when the warehouse request fails.
 */
package app.pick;

public final class DismissSalesRepDialogRunnable implements Runnable {
    public final EditPickListWarehouseHandler callback;

    public DismissSalesRepDialogRunnable(EditPickListWarehouseHandler activity) {
        this.callback = activity;
    }

    @Override
    public final void run() {
        if (this.callback.activity.loadingDialog != null && this.callback.activity.loadingDialog.isShowing()) {
            this.callback.activity.loadingDialog.dismiss();
        }
    }
}

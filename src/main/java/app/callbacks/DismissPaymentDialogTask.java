/*
 * Closes the loading dialog on the activity held by the owning WarehouseListCallback when run; a
 * null or already hidden dialog is left alone, so repeated runs are harmless.
 */
package app.callbacks;

public final class DismissPaymentDialogTask implements Runnable {
    public final WarehouseListCallback owner;

    public DismissPaymentDialogTask(WarehouseListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        WarehouseListCallback outer = this.owner;
        if (outer.activity.loadingDialog != null && outer.activity.loadingDialog.isShowing()) {
            outer.activity.loadingDialog.dismiss();
        }
    }

}

/*
 * Runnable that WarehouseListCallback posts on a network failure to close CreateShipList's
 * progress dialog.
 */
package app.network.callbacks;

public final class DismissWarehouseDialogTask implements Runnable {
    public final WarehouseListCallback callback;

    public DismissWarehouseDialogTask(WarehouseListCallback warehouseListCallback) {
        this.callback = warehouseListCallback;
    }

    @Override
    public void run() {
        // The null and isShowing checks make this do nothing when the dialog is absent or already
        // closed.
        if (this.callback.shipList.progressDialog != null && this.callback.shipList.progressDialog.isShowing()) {
            this.callback.shipList.progressDialog.dismiss();
        }
    }
}

/*
 * Runnable that WarehouseListCallback posts on a successful reply, before parsing, to close
 * CreateShipList's progress dialog.
 */
package app.network.callbacks;

public final class DismissWarehouseDialogRunnable implements Runnable {
    public final WarehouseListCallback callback;

    public DismissWarehouseDialogRunnable(WarehouseListCallback warehouseListCallback) {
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

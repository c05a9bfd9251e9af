/*
 * Closes the list activity's progress dialog, reached through the callback; the null and isShowing
 * checks make it do nothing when no dialog is on screen.
 */
package app.warehouse.callbacks;

public final class DismissDialogOnPlannedOrdersError implements Runnable {
    public final WarehouseStatusOptionsCallback callback;
    public DismissDialogOnPlannedOrdersError(WarehouseStatusOptionsCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (callback.list.progressDialog != null && callback.list.progressDialog.isShowing()) {
            callback.list.progressDialog.dismiss();
        }
    }
}

/*
 * Closes the list activity's progress dialog, reached through the callback; when the dialog is
 * absent or already hidden, running this has no effect at all.
 */
package app.warehouse.callbacks;

public final class DismissDialogOnPlannedOrdersLoad implements Runnable {
    public final WarehouseStatusOptionsCallback callback;
    public DismissDialogOnPlannedOrdersLoad(WarehouseStatusOptionsCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (callback.list.progressDialog != null && callback.list.progressDialog.isShowing()) {
            callback.list.progressDialog.dismiss();
        }
    }
}

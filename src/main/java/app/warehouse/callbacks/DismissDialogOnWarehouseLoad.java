/*
 * Hides the list's progress dialog if present and showing; WarehouseCallback posts it on a success
 * status, ahead of the parser task.
 */
package app.warehouse.callbacks;

public final class DismissDialogOnWarehouseLoad implements Runnable {
    public final WarehouseCallback callback;
    public DismissDialogOnWarehouseLoad(WarehouseCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (callback.list.progressDialog != null && callback.list.progressDialog.isShowing()) {
            callback.list.progressDialog.dismiss();
        }
    }
}

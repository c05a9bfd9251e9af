/*
 * UI-thread runnable that WarehouseSelectCallback posts on a successful response, ahead of reading
 * and parsing the body. It dismisses the activity's loading dialog when the dialog exists and is
 * showing.
 */
package app.dorrivan.handlers;

public final class DismissWarehouseSelectDialogOnFailure implements Runnable {
    public final WarehouseSelectCallback callback;

    public DismissWarehouseSelectDialogOnFailure(WarehouseSelectCallback warehouseSelectCallback) {
        this.callback = warehouseSelectCallback;
    }

    @Override
    public final void run() {
        WarehouseSelectCallback warehouseSelectCallback = this.callback;
        if (warehouseSelectCallback.activity.loadingDialog != null && warehouseSelectCallback.activity.loadingDialog.isShowing()) {
            warehouseSelectCallback.activity.loadingDialog.dismiss();
        }
    }
}

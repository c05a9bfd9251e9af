/*
 * UI-thread runnable that WarehouseSelectCallback posts from onFailure after an I/O error. It
 * dismisses the activity's loading dialog when the dialog exists and is showing, and leaves
 * everything else untouched.
 */
package app.dorrivan.handlers;

public final class DismissWarehouseSelectDialogOnIoError implements Runnable {
    public final WarehouseSelectCallback callback;

    public DismissWarehouseSelectDialogOnIoError(WarehouseSelectCallback warehouseSelectCallback) {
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

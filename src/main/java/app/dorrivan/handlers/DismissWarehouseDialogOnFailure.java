/*
 * UI-thread runnable that WarehouseListCallback posts on a successful response, before the body is
 * read. It dismisses the activity's loading dialog when the dialog exists and is showing.
 */
package app.dorrivan.handlers;

public final class DismissWarehouseDialogOnFailure implements Runnable {
    public final WarehouseListCallback callback;

    public DismissWarehouseDialogOnFailure(WarehouseListCallback warehouseListCallback) {
        this.callback = warehouseListCallback;
    }

    @Override
    public final void run() {
        WarehouseListCallback warehouseListCallback = this.callback;
        if (warehouseListCallback.activity.loadingDialog != null && warehouseListCallback.activity.loadingDialog.isShowing()) {
            warehouseListCallback.activity.loadingDialog.dismiss();
        }
    }
}

/*
 * UI-thread runnable that WarehouseListCallback posts from onFailure. It closes the activity's
 * loading dialog if present and showing, so a failed call does not leave it up.
 */
package app.dorrivan.handlers;

public final class DismissWarehouseDialogOnIoError implements Runnable {
    public final WarehouseListCallback callback;

    public DismissWarehouseDialogOnIoError(WarehouseListCallback warehouseListCallback) {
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

/*
 * Hides the progress dialog of the activity held by the callback; it checks for null and
 * visibility first, so extra calls change nothing.
 */
package app.warehouse.callbacks;

public final class DismissDialogOnPrimaryFetchError implements Runnable {
    public final WarehouseResponseCallback callback;
    public DismissDialogOnPrimaryFetchError(WarehouseResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (callback.activity.progressDialog != null && callback.activity.progressDialog.isShowing()) {
            callback.activity.progressDialog.dismiss();
        }
    }
}

/*
 * Hides the progress dialog of the activity held by the callback, but only when that dialog exists
 * and is currently showing on screen.
 */
package app.warehouse.callbacks;

public final class DismissDialogOnPrimaryDone implements Runnable {
    public final WarehouseResponseCallback callback;
    public DismissDialogOnPrimaryDone(WarehouseResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (callback.activity.progressDialog != null && callback.activity.progressDialog.isShowing()) {
            callback.activity.progressDialog.dismiss();
        }
    }
}

/*
 * Runnable that closes progressDialog on the activity of the WarehouseListCallback it holds,
 * reading the dialog when it runs rather than when it is built.
 */
package app.callbacks;

/**
 * Closes the warehouse list progress dialog, but only when it exists and is visible.
 */
public final class DismissWarehouseListDialogRunnable implements Runnable {
    /**
     * Callback whose activity owns the progress dialog; no other field of it is used.
     */
    public final WarehouseListCallback holder;

    public DismissWarehouseListDialogRunnable(WarehouseListCallback callback) {
        this.holder = callback;
    }

    @Override
    public final void run() {
        WarehouseListCallback callback = this.holder;
        // Checking isShowing stops a dismiss on a dialog that is already closed.
        if (callback.activity.progressDialog != null && callback.activity.progressDialog.isShowing()) {
            callback.activity.progressDialog.dismiss();
        }
    }
}

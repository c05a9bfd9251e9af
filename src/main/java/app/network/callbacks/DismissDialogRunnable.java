package app.network.callbacks;

/**
 * Closes the CreateShipList progress dialog only if it is showing.
 */
public final class DismissDialogRunnable implements Runnable {
    public final PlannedOrdersCallback22 callback;

    public DismissDialogRunnable(PlannedOrdersCallback22 callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (callback.activity.progressDialog != null && callback.activity.progressDialog.isShowing()) {
            callback.activity.progressDialog.dismiss();
        }
    }
}

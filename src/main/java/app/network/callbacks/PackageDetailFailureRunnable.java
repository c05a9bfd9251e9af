/*
 * UI-thread task that closes the CreateShipList progress dialog after a failure.
 */
package app.network.callbacks;

/**
 * Closes the CreateShipList progress dialog only if it is showing.
 */
public final class PackageDetailFailureRunnable implements Runnable {
    public final CreateShipListCallback callback;

    public PackageDetailFailureRunnable(CreateShipListCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        // The null and isShowing checks let this run any number of times without error.
        if (callback.activity.progressDialog != null && callback.activity.progressDialog.isShowing()) {
            callback.activity.progressDialog.dismiss();
        }
    }
}

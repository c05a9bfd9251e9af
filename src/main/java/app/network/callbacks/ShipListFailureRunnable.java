/*
 * Reaches the ship list screen through the given ShipListCallback's activity field and touches
 * only its loadingDialog; no message is shown.
 */
package app.network.callbacks;

/**
 * Closes the ship list loading dialog only if it is showing.
 */
public final class ShipListFailureRunnable implements Runnable {
    public final ShipListCallback callback;

    public ShipListFailureRunnable(ShipListCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (callback.activity.loadingDialog != null && callback.activity.loadingDialog.isShowing()) {
            callback.activity.loadingDialog.dismiss();
        }
    }
}

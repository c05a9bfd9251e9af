/*
 * Closes the ship-list activity's loading dialog if it is present and showing; the checks let it
 * run safely more than once.
 */
package app.network.callbacks;

public final class DismissProgressRunnable implements Runnable {
    public final ShipStatusCallback callback;

    public DismissProgressRunnable(ShipStatusCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (callback.shipActivity.loadingDialog != null && callback.shipActivity.loadingDialog.isShowing()) {
            callback.shipActivity.loadingDialog.dismiss();
        }
    }
}

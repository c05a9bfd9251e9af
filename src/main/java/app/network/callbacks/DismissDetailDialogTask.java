/*
 * Runnable that ShipItemCallback posts to the UI thread on a network failure; it closes the ship
 * activity's loading dialog.
 */
package app.network.callbacks;

public final class DismissDetailDialogTask implements Runnable {
    public final ShipItemCallback callback;

    public DismissDetailDialogTask(ShipItemCallback shipItemCallback) {
        this.callback = shipItemCallback;
    }

    @Override
    public void run() {
        // The null and isShowing checks make this do nothing when the dialog was never created or
        // is already closed.
        if (this.callback.shipActivity.loadingDialog != null && this.callback.shipActivity.loadingDialog.isShowing()) {
            this.callback.shipActivity.loadingDialog.dismiss();
        }
    }
}

/*
 * Closes the loading dialog of the activity held by a ShipStatusCallback.
 */
package app.network.callbacks;

public final class DismissFilterDialogTask implements Runnable {
    public final ShipStatusCallback callback;

    public DismissFilterDialogTask(ShipStatusCallback shipStatusCallback) {
        this.callback = shipStatusCallback;
    }

    @Override
    public void run() {
        // The null and isShowing checks let this run safely when the dialog is absent or already
        // closed.
        if (this.callback.shipActivity.loadingDialog != null && this.callback.shipActivity.loadingDialog.isShowing()) {
            this.callback.shipActivity.loadingDialog.dismiss();
        }
    }
}

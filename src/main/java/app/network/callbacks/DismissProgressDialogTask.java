/*
 * Runnable that ShipListResponseCallback posts on a network failure to close the ship activity's
 * loading dialog.
 */
package app.network.callbacks;

public final class DismissProgressDialogTask implements Runnable {
    public final ShipListResponseCallback callback;

    public DismissProgressDialogTask(ShipListResponseCallback shipListResponseCallback) {
        this.callback = shipListResponseCallback;
    }

    @Override
    public void run() {
        // The null and isShowing checks make this do nothing when the dialog is absent or already
        // closed.
        if (this.callback.shipActivity.loadingDialog != null && this.callback.shipActivity.loadingDialog.isShowing()) {
            this.callback.shipActivity.loadingDialog.dismiss();
        }
    }
}

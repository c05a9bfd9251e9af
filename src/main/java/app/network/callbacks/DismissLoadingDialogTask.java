/*
 * Runnable that CustomerListCallback posts on a network failure to close the ship activity's
 * loading dialog.
 */
package app.network.callbacks;

public final class DismissLoadingDialogTask implements Runnable {
    public final CustomerListCallback callback;

    public DismissLoadingDialogTask(CustomerListCallback customerListCallback) {
        this.callback = customerListCallback;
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

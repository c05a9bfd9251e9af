/*
 * Runnable that CustomerListCallback posts on a successful reply, before parsing, to close the
 * ship activity's loading dialog.
 */
package app.network.callbacks;

public final class DismissLoadingDialogRunnable implements Runnable {
    public final CustomerListCallback callback;

    public DismissLoadingDialogRunnable(CustomerListCallback customerListCallback) {
        this.callback = customerListCallback;
    }

    @Override
    public void run() {
        // The null and isShowing checks make a repeated or late dismissal do nothing.
        if (this.callback.shipActivity.loadingDialog != null && this.callback.shipActivity.loadingDialog.isShowing()) {
            this.callback.shipActivity.loadingDialog.dismiss();
        }
    }
}

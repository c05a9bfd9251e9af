/*
 * Runs on the UI thread after a failed create request. It sets the activity's save flag back to
 * "true" and closes its loading dialog when one is showing.
 */
package app.customer.callbacks;

public final class DismissCreateDialogTask implements Runnable {
    public final CustomerCreateCallback callback;

    public DismissCreateDialogTask(CustomerCreateCallback owner) {
        this.callback = owner;
    }

    @Override
    public final void run() {
        CustomerCreateCallback customerCreateCallback = this.callback;
        customerCreateCallback.activity.saveEnabled = "true";
        if (customerCreateCallback.activity.loadingDialog != null && customerCreateCallback.activity.loadingDialog.isShowing()) {
            customerCreateCallback.activity.loadingDialog.dismiss();
        }
    }
}

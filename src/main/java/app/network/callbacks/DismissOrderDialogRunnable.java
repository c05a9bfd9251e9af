/*
 * Closes progressDialog on the activity reached through the given PickProductStatusCallback, using
 * the same checks as its failure-side twin.
 */
package app.network.callbacks;

/**
 * Dismisses the PickProductStatusCallback loading dialog on a successful response.
 */
public final class DismissOrderDialogRunnable implements Runnable {
    public final PickProductStatusCallback callback;

    public DismissOrderDialogRunnable(PickProductStatusCallback pickProductStatusCallback) {
        this.callback = pickProductStatusCallback;
    }

    @Override
    public void run() {
        // The dialog is dismissed only when it exists and is showing, so running this more than
        // once does nothing further.
        if (this.callback.activity.progressDialog != null && this.callback.activity.progressDialog.isShowing()) {
            this.callback.activity.progressDialog.dismiss();
        }
    }
}

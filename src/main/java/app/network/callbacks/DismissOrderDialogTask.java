/*
 * Closes progressDialog on the activity reached through the given PickProductStatusCallback; apart
 * from its type, it matches DismissOrderDialogRunnable.
 */
package app.network.callbacks;

/**
 * Dismisses the PickProductStatusCallback loading dialog on a network failure.
 */
public final class DismissOrderDialogTask implements Runnable {
    public final PickProductStatusCallback callback;

    public DismissOrderDialogTask(PickProductStatusCallback pickProductStatusCallback) {
        this.callback = pickProductStatusCallback;
    }

    @Override
    public void run() {
        // The dialog is dismissed only when it exists and is showing, so a dialog that is already
        // closed is left alone.
        if (this.callback.activity.progressDialog != null && this.callback.activity.progressDialog.isShowing()) {
            this.callback.activity.progressDialog.dismiss();
        }
    }
}

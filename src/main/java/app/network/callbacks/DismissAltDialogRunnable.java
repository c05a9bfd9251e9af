/*
 * Closes the activity's progress dialog, reached through the callback, if it exists and is
 * showing, so early or repeated runs do nothing.
 */
package app.network.callbacks;

public final class DismissAltDialogRunnable implements Runnable {
    public final PickStatusOptionsCallback callback;

    public DismissAltDialogRunnable(PickStatusOptionsCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (callback.activity.progressDialog != null && callback.activity.progressDialog.isShowing()) {
            callback.activity.progressDialog.dismiss();
        }
    }
}

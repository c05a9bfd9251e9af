/*
 * Dismisses the progress dialog of the callback's activity only if one exists and is showing, so
 * running it with no dialog up does nothing.
 */
package app.warehouse.callbacks;

public final class DismissDetailsDialogRunnable implements Runnable {
    public final DetailsCallback callback;
    public DismissDetailsDialogRunnable(DetailsCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (callback.activity.progressDialog != null && callback.activity.progressDialog.isShowing()) {
            callback.activity.progressDialog.dismiss();
        }
    }
}

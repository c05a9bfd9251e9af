/*
 * Closes the activity's loading dialog once a PoListCallback response has been handled.
 */
package app.host;

public final class DismissLoadingDialogRunnable implements Runnable {
    public final PoListCallback holder;

    public DismissLoadingDialogRunnable(PoListCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Checking for null first means isShowing is never called on a dialog that was not
        // assigned.
        if (holder.activity.loadingDialog != null && holder.activity.loadingDialog.isShowing()) {
            holder.activity.loadingDialog.dismiss();
        }
    }
}

/*
 * Closes the loading dialog of the ship screen held by a DeletePickCallback, on the UI thread.
 */
package app.network.callbacks;

public final class DismissShipListDialogCopyRunnable implements java.lang.Runnable {

    public final DeletePickCallback holder;

    // Constructors
    public DismissShipListDialogCopyRunnable(
            DeletePickCallback callback) {
        this.holder = callback;
    }

    // Methods and Functions
    @Override
    public final void run() {
        DeletePickCallback holder = this.holder;
        // The dismiss is skipped when the dialog was never created or is already closed, so
        // running this more than once has no further effect.
        if (holder.shipActivity.loadingDialog != null &&
                holder.shipActivity.loadingDialog.isShowing()) {
            holder.shipActivity.loadingDialog.dismiss();
        }
    }
}

/*
 * Closes the loading dialog of the ship screen held by a DeletePickCallback, on the UI thread.
 */
package app.network.callbacks;

public final class DismissShipListDialogRunnable implements Runnable {

    public final DeletePickCallback holder;

    public DismissShipListDialogRunnable(
            DeletePickCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Nothing happens when the dialog is null or not showing.
        if (holder.shipActivity.loadingDialog != null &&
                holder.shipActivity.loadingDialog.isShowing()) {
            holder.shipActivity.loadingDialog.dismiss();
        }
    }
}

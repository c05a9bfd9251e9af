/*
 * Closes the loading dialog of the holder's shipListActivity, skipping the dismiss when the dialog
 * is null or already hidden.
 */
package app.network.callbacks;

public final class ShipListDismissRunnable implements Runnable {
    public final PurchaseFilterCallback holder;

    public ShipListDismissRunnable(PurchaseFilterCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        if (holder.shipListActivity.loadingDialog != null &&
                holder.shipListActivity.loadingDialog.isShowing()) {
            holder.shipListActivity.loadingDialog.dismiss();
        }
    }
}

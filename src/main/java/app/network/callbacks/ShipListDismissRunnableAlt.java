/*
 * Dismisses the loading dialog of the holder's shipListActivity; the null and isShowing checks
 * turn the call into a no-op when there is no dialog or it is already closed.
 */
package app.network.callbacks;

public final class ShipListDismissRunnableAlt implements Runnable {
    public final PurchaseFilterCallback holder;

    public ShipListDismissRunnableAlt(PurchaseFilterCallback holder) {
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

/*
 * A Runnable for the UI thread that closes the progress dialog of the screen held by a
 * PurchaseFilterKpiCallback, if that dialog exists and is showing.
 */
package app.network.callbacks;

public final class DismissCreateShipDialogCopyRunnable implements java.lang.Runnable {

    public final PurchaseFilterKpiCallback holder;

    public DismissCreateShipDialogCopyRunnable(PurchaseFilterKpiCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        PurchaseFilterKpiCallback holder = this.holder;
        // Both checks are needed: the dialog may never have been created, or it may already be
        // closed, and in either case nothing is done.
        if (holder.shipList.progressDialog != null &&
                holder.shipList.progressDialog.isShowing()) {
            holder.shipList.progressDialog.dismiss();
        }
    }
}

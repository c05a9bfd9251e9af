/*
 * Closes the progress dialog of the screen held by a PurchaseFilterKpiCallback when posted to the
 * UI thread. If there is no dialog, or it is already closed, it does nothing.
 */
package app.network.callbacks;

public final class DismissCreateShipDialogRunnable implements java.lang.Runnable {

    // Final fields
    public final PurchaseFilterKpiCallback holder;

    // Constructors
    public DismissCreateShipDialogRunnable(PurchaseFilterKpiCallback holder) {
        this.holder = holder;
    }

    // Methods and Functions
    @Override
    public final void run() {
        PurchaseFilterKpiCallback holder = this.holder;
        // The null check allows a screen with no dialog, and isShowing makes a second run do
        // nothing.
        if (holder.shipList.progressDialog != null &&
                holder.shipList.progressDialog.isShowing()) {
            holder.shipList.progressDialog.dismiss();
        }
    }
}

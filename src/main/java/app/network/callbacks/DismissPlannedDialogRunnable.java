/*
 * PlannedOrdersCallback posts this to the UI thread when its request fails at the transport level.
 * It closes the screen's progress dialog so that the screen is not left waiting.
 */
package app.network.callbacks;

public final class DismissPlannedDialogRunnable implements java.lang.Runnable {

    // Final fields
    public final PlannedOrdersCallback holder;

    // Constructors
    public DismissPlannedDialogRunnable(PlannedOrdersCallback holder) {
        this.holder = holder;
    }

    // Methods and Functions
    @Override
    public final void run() {
        PlannedOrdersCallback holder = this.holder;
        // Nothing happens when the dialog is null or already closed.
        if (holder.shipList.progressDialog != null &&
                holder.shipList.progressDialog.isShowing()) {
            holder.shipList.progressDialog.dismiss();
        }
    }
}

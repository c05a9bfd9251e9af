/*
 * PlannedOrdersCallback posts this on a successful reply, before the body is read or parsed. It
 * closes the screen's progress dialog on the UI thread.
 */
package app.network.callbacks;

public final class DismissPlannedOrdersDialogRunnable implements java.lang.Runnable {

    public final PlannedOrdersCallback holder;

    public DismissPlannedOrdersDialogRunnable(
            PlannedOrdersCallback plannedOrdersCallback) {
        this.holder = plannedOrdersCallback;
    }

    @Override
    public final void run() {
        PlannedOrdersCallback holder = this.holder;
        // Both the null and isShowing checks guard the dismiss.
        if (holder.shipList.progressDialog != null &&
                holder.shipList.progressDialog.isShowing()) {
            holder.shipList.progressDialog.dismiss();
        }
    }
}

/*
 * Posted when the planned orders request fails at the network level; it closes the list screen's
 * progress dialog only if the dialog exists and is showing.
 */
package app.grn;

// runnable-dismiss progress dialog
public final class PlannedOrdersErrorDismissTask implements Runnable {
    public final PlannedOrdersCallback owner;

    public PlannedOrdersErrorDismissTask(PlannedOrdersCallback plannedOrdersCallback) {
        this.owner = plannedOrdersCallback;
    }

    @Override
    public final void run() {
        if (this.owner.grnList.progressDialog != null && this.owner.grnList.progressDialog.isShowing()) {
            this.owner.grnList.progressDialog.dismiss();
        }
    }
}

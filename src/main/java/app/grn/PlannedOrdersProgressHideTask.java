/*
 * Posted first on a successful planned orders response, so the progress dialog closes before the
 * body is read and parsed on the callback thread.
 */
package app.grn;

//runnable-hide progress
public final class PlannedOrdersProgressHideTask implements Runnable {
    public final PlannedOrdersCallback owner;

    public PlannedOrdersProgressHideTask(PlannedOrdersCallback plannedOrdersCallback) {
        this.owner = plannedOrdersCallback;
    }

    @Override
    public final void run() {
        if (this.owner.grnList.progressDialog != null && this.owner.grnList.progressDialog.isShowing()) {
            this.owner.grnList.progressDialog.dismiss();
        }
    }
}

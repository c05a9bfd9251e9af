/*
 * Runnable that closes the progress dialog of the warehouses callback owner's activity; the null
 * check and the isShowing check make it a no-op when there is nothing to close.
 */
package app.callbacks;

/** Dismisses the progress dialog if it is showing. */
public final class DismissDialogTaskFour implements Runnable {
    public final AddStopPlanningWarehousesCallback owner;

    public DismissDialogTaskFour(AddStopPlanningWarehousesCallback owner) {
        this.owner = owner;
    }

    public final void run() {
        if (this.owner.activity.progressDialog != null && this.owner.activity.progressDialog.isShowing()) {
            this.owner.activity.progressDialog.dismiss();
        }
    }
}

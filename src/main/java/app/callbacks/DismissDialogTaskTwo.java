/*
 * Runnable that dismisses the progress dialog of the activity held by the warehouses callback
 * owner; it is a no-op when the dialog is null or hidden.
 */
package app.callbacks;

/** Dismisses the progress dialog if it is showing. */
public final class DismissDialogTaskTwo implements Runnable {
    public final AddStopPlanningWarehousesCallback owner;

    public DismissDialogTaskTwo(AddStopPlanningWarehousesCallback owner) {
        this.owner = owner;
    }

    public final void run() {
        if (this.owner.activity.progressDialog != null && this.owner.activity.progressDialog.isShowing()) {
            this.owner.activity.progressDialog.dismiss();
        }
    }
}

/*
 * Runnable that closes the progress dialog on the add stop holder's activity; it has no effect if
 * the dialog is null or not showing.
 */
package app.callbacks;

/** Dismisses the progress dialog if it is showing. */
public final class DismissDialogTaskThree implements Runnable {
    public final AddStopHolder owner;

    public DismissDialogTaskThree(AddStopHolder owner) {
        this.owner = owner;
    }

    public final void run() {
        if (this.owner.activity.progressDialog != null && this.owner.activity.progressDialog.isShowing()) {
            this.owner.activity.progressDialog.dismiss();
        }
    }
}

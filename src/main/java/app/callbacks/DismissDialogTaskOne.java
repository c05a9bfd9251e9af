/*
 * Runnable that dismisses the progress dialog of the add stop holder's activity, and is skipped
 * when the dialog is null or already hidden.
 */
package app.callbacks;

/** Dismisses the progress dialog if it is showing. */
public final class DismissDialogTaskOne implements Runnable {
    public final AddStopHolder owner;

    public DismissDialogTaskOne(AddStopHolder owner) {
        this.owner = owner;
    }

    public final void run() {
        if (this.owner.activity.progressDialog != null && this.owner.activity.progressDialog.isShowing()) {
            this.owner.activity.progressDialog.dismiss();
        }
    }
}

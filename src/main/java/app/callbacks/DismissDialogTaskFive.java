/*
 * Runnable that closes the route screen's progress dialog, reached through the invoice callback
 * owner; it does nothing when that dialog is null or not showing.
 */
package app.callbacks;

/** Dismisses the invoice screen's dialog if it is showing. */
public final class DismissDialogTaskFive implements Runnable {
    public final GenerateInvoiceCallback owner;

    public DismissDialogTaskFive(GenerateInvoiceCallback owner) {
        this.owner = owner;
    }

    public final void run() {
        if (owner.route.progressDialog != null
                && owner.route.progressDialog.isShowing()) {
            owner.route.progressDialog.dismiss();
        }
    }
}

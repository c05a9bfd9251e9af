/*
 * Closes the progress dialog of the activity held by the owning SalesReturnInvoiceCallback, doing
 * nothing when that dialog is null or hidden.
 */
package app.salesreturn.ui;

public final class DismissPreviewDialogRunnable implements Runnable {
    public final SalesReturnInvoiceCallback owner;

    public DismissPreviewDialogRunnable(SalesReturnInvoiceCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.activity.progressDialog != null && owner.activity.progressDialog.isShowing()) {
            owner.activity.progressDialog.dismiss();
        }
    }
}

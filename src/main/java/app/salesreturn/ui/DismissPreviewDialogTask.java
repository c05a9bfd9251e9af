/*
 * Dismisses the progress dialog on the owning SalesReturnInvoiceCallback's activity, but only when
 * it exists and is showing.
 */
package app.salesreturn.ui;

public final class DismissPreviewDialogTask implements Runnable {
    public final SalesReturnInvoiceCallback owner;

    public DismissPreviewDialogTask(SalesReturnInvoiceCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.activity.progressDialog != null && owner.activity.progressDialog.isShowing()) {
            owner.activity.progressDialog.dismiss();
        }
    }
}

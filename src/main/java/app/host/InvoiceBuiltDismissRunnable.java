/*
 * Runnable that hides the loading dialog of an InvoiceResponseCallback's activity. The null and
 * isShowing checks make it a no-op when no dialog is up.
 */
package app.host;

public final class InvoiceBuiltDismissRunnable implements Runnable {
    public final InvoiceResponseCallback holder;

    public InvoiceBuiltDismissRunnable(InvoiceResponseCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (holder.activity.loadingDialog != null && holder.activity.loadingDialog.isShowing()) {
            holder.activity.loadingDialog.dismiss();
        }
    }
}

/*
 * Posted to the UI thread by InvoiceDetailsCallback when the invoice details request fails or
 * returns a non-success status. It closes the activity's progress dialog if the dialog exists and
 * is showing.
 */
package app.deliver;

import android.app.Dialog;

import com.example.arcomdriver.payments.ActivityShareInvoice;

// Dismisses the share-invoice progress dialog if it is showing.
public final class ShareInvoiceDismissDialog implements Runnable {
    public final InvoiceDetailsCallback callback;

    public ShareInvoiceDismissDialog(InvoiceDetailsCallback callback) { this.callback = callback; }

    @Override
    public void run() {
        ActivityShareInvoice activity = callback.activity;
        Dialog progressDialog = activity.progressDialog;
        // A dialog that was never created ends the task without effect.
        if (progressDialog == null) return;
        boolean showing = progressDialog.isShowing();
        if (showing) {
            activity.progressDialog.dismiss();
        }
    }
}

/*
 * Posted by InvoiceDetailsCallback after the render task. It closes the share-invoice progress
 * dialog if the dialog exists and is showing.
 */
package app.deliver;

import android.app.Dialog;

import com.example.arcomdriver.payments.ActivityShareInvoice;

// Hides the share-invoice progress dialog once the invoice details are rendered.
public final class ShareInvoiceHideDialog implements Runnable {
    public final InvoiceDetailsCallback callback;

    public ShareInvoiceHideDialog(InvoiceDetailsCallback callback) { this.callback = callback; }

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

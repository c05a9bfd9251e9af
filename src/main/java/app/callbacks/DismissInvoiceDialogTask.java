/*
 * When run, closes the mprogressDialog of the invoice activity reached through the callback, and
 * does nothing if that dialog is null or already hidden.
 */
package app.callbacks;

import android.app.Dialog;

// Type: Runnable - Dismiss invoice dialog
public final class DismissInvoiceDialogTask implements Runnable {
    public final CreateInvoiceFulfillmentCallback holder;

    public DismissInvoiceDialogTask(CreateInvoiceFulfillmentCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        CreateInvoiceFulfillmentCallback h = holder;
        Dialog dialog = h.activity.mprogressDialog;
        // Both checks must pass before dismiss is called, so running this twice is harmless.
        if (dialog != null && dialog.isShowing()) {
            h.activity.mprogressDialog.dismiss();
        }
    }
}

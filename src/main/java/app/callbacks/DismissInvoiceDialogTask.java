package app.callbacks;

import android.app.Dialog;

// Type: Runnable - Dismiss invoice dialog
public final class DismissInvoiceDialogTask implements Runnable {
    public final InvoiceTask holder;

    public DismissInvoiceDialogTask(InvoiceTask holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        InvoiceTask h = holder;
        Dialog dialog = h.activity.progressDialog;
        // The null and isShowing checks let this run when no dialog was ever created or when it
        // was already dismissed.
        if (dialog != null && dialog.isShowing()) {
            h.activity.progressDialog.dismiss();
        }
    }
}

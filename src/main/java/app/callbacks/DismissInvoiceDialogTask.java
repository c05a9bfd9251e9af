package app.callbacks;

import android.app.Dialog;

// Type: Runnable - Dismiss invoice dialog
public final class DismissInvoiceDialogTask implements Runnable {
    public final InvoiceRouteCallback2 holder;

    public DismissInvoiceDialogTask(InvoiceRouteCallback2 holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        InvoiceRouteCallback2 h = holder;
        Dialog dialog = h.activity.mprogressDialog;
        // The null and isShowing checks let this run when no dialog was ever created or when it
        // was already dismissed.
        if (dialog != null && dialog.isShowing()) {
            h.activity.mprogressDialog.dismiss();
        }
    }
}

/*
 * Swaps the progress view for the content view on the host reached through the callback, then
 * dismisses the shared static progress dialog if it exists and is showing.
 */
package com.example.arcomdriver.invoice;

import android.app.Dialog;
import android.view.View;

public final class DismissProgressTask implements Runnable {
    public final InvoiceDetailsCallback holder;

    @Override
    public final void run() {
        this.holder.task.host.progressView.setVisibility(View.GONE);
        this.holder.task.host.contentView.setVisibility(View.VISIBLE);

        Dialog dialog = ActivityInvoiceDetails.progressDialog;

        // The dialog is static and may be null here.
        if (dialog != null) {
            boolean isShowing = dialog.isShowing();
            if (isShowing) {
                ActivityInvoiceDetails.progressDialog.dismiss();
            }
        }
    }

    public DismissProgressTask(InvoiceDetailsCallback holder) {
        this.holder = holder;
    }
}

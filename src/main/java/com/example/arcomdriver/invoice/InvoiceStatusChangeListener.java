/*
 * On click, looks up the id of the invoice at the stored position in the full invoices list. It
 * then posts a CancelInvoiceDialog for that id to the UI thread.
 */
package com.example.arcomdriver.invoice;

import android.view.View;

public final class InvoiceStatusChangeListener
        implements View.OnClickListener {

    public final InvoiceRowBinder rowBinder;
    public final int position;

    public InvoiceStatusChangeListener(
            InvoiceRowBinder rowBinder,
            int position
    ) {
        this.rowBinder = rowBinder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {

        Activity_InvoiceHistory history = rowBinder.history;

        // The lookup happens at click time, so get() throws if invoices has shrunk below the
        // stored position since binding.
        String invoiceId = history.invoices
                .get(position).id;

        history.runOnUiThread(
                new CancelInvoiceDialog(
                        history,
                        invoiceId
                )
        );
    }
}

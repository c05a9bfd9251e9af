/*
 * Click handler that downloads the invoice at a fixed row position in the history activity's full
 * invoices list. InvoiceRowBinder attaches it when the filtered list is empty.
 */
package com.example.arcomdriver.invoice;

import android.view.View;

public final class InvoiceDownloadAltListener
        implements View.OnClickListener {

    public final InvoiceRowBinder rowBinder;
    public final int position;

    public InvoiceDownloadAltListener(
            InvoiceRowBinder rowBinder,
            int position
    ) {
        this.rowBinder = rowBinder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {

        Activity_InvoiceHistory history = rowBinder.history;

        // The index is resolved at click time, so the position must still be in range of invoices
        // then, or get() throws.
        Activity_InvoiceHistory.downloadInvoice(
                history,
                history.invoices
                        .get(position).id);
    }
}

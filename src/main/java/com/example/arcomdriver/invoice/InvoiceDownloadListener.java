/*
 * Click handler that downloads the invoice at a fixed row position in the history activity's
 * filteredInvoices list. InvoiceRowBinder attaches it while that list is non-empty.
 */
package com.example.arcomdriver.invoice;

import android.view.View;

public final class InvoiceDownloadListener
        implements View.OnClickListener {

    public final InvoiceRowBinder rowBinder;
    public final int position;

    public InvoiceDownloadListener(
            InvoiceRowBinder rowBinder,
            int position
    ) {
        this.rowBinder = rowBinder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {

        Activity_InvoiceHistory history = rowBinder.history;

        // The index is resolved at click time, so the position must still be in range of
        // filteredInvoices then, or get() throws.
        Activity_InvoiceHistory.downloadInvoice(
                history,
                history.filteredInvoices
                        .get(position).id);
    }
}

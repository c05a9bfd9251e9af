/*
 * A click listener that asks the invoice details fragment to reload, through
 * InvoiceDetailsFragment.refresh.
 */
package com.example.arcomdriver.invoice;

import android.view.View;

public final class RefreshClickListener implements View.OnClickListener {
    public final ActivityInvoiceDetails.InvoiceDetailsFragment details;
    public RefreshClickListener(ActivityInvoiceDetails.InvoiceDetailsFragment details) { this.details = details; }

    @Override
    public void onClick(View v) { details.refresh(); }
}

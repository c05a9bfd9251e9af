/*
 * Opens ActivityInvoiceDetails for the invoice at a fixed row position in the history activity's
 * filteredInvoices list. It passes that invoice's id under "Invoiceid" and its customer name under
 * "CustomerName". InvoiceRowBinder uses it while that list is non-empty.
 */
package com.example.arcomdriver.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public final class InvoiceOpenListener
        implements View.OnClickListener {

    public final InvoiceRowBinder rowBinder;
    public final int position;

    public InvoiceOpenListener(
            InvoiceRowBinder rowBinder,
            int position
    ) {
        this.rowBinder = rowBinder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {

        // Both values are read from the list on click, so the position must still be in range of
        // filteredInvoices then, or get() throws.
        Bundle bundle = new Bundle();

        // === Prepare Bundle ===
        bundle.putString(
                "Invoiceid",
                rowBinder.history.filteredInvoices
                        .get(position).id
        );

        bundle.putString(
                "CustomerName",
                rowBinder.history.filteredInvoices
                        .get(position).customerName
        );

        // === Start Activity ===
        Intent intent = new Intent(
                rowBinder.history,
                ActivityInvoiceDetails.class);

        intent.putExtras(bundle);

        rowBinder.history.startActivity(intent);
    }
}

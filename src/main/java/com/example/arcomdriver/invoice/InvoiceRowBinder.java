/*
 * Handles taps on rows of the invoice history list. A tap resets the static rowStatus and attaches
 * open and download listeners to that row's child views. When filteredInvoices has entries, the
 * listeners read that list. When it is empty, they read the full invoices list, and a
 * status-change listener is attached as well.
 */
package com.example.arcomdriver.invoice;

import android.view.View;

import com.bmobile.order.R;

public final class InvoiceRowBinder
        implements recycler.RowBinder {

    public final Activity_InvoiceHistory history;

    public InvoiceRowBinder(
            Activity_InvoiceHistory history
    ) {
        this.history = history;
    }

    @Override
    public final void onLongItemClick() {}

    @Override
    public final void onItemClick(
            View view,
            int position
    ) {

        // Stores the literal text "null", not a null reference.
        Activity_InvoiceHistory.rowStatus = "null";

        // ===== Condition: filtered list is not empty =====
        if (history.filteredInvoices.size() > 0) {

            // In this branch the status image gets no new listener, so it keeps any listener set
            // by an earlier tap.
            view.findViewById(R.id.InvNum_tv)
                    .setOnClickListener(
                            new InvoiceOpenListener(this, position)
                    );

            view.findViewById(R.id.viewDownloadImage)
                    .setOnClickListener(
                            new InvoiceDownloadListener(this, position)
                    );

        } else {

            // ===== Else Branch =====
            view.findViewById(R.id.status_change_img)
                    .setOnClickListener(
                            new InvoiceStatusChangeListener(this, position)
                    );

            // Empty filtered list: this open handler and the download handler below, like the
            // status-change handler just above, index into the full invoices list.
            view.findViewById(R.id.InvNum_tv)
                    .setOnClickListener(
                            new InvoiceOpenAltListener(this, position)
                    );

            view.findViewById(R.id.viewDownloadImage)
                    .setOnClickListener(
                            new InvoiceDownloadAltListener(this, position)
                    );
        }
    }
}

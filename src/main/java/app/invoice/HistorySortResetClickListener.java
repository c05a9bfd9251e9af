/*
 * Resets the invoice history sort to descending order number, reloads the list with the current
 * filter kept, and closes the sort bottom sheet.
 */
package app.invoice;

import android.view.View;

import com.example.arcomdriver.invoice.Activity_InvoiceHistory;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class HistorySortResetClickListener implements View.OnClickListener {
    public final Activity_InvoiceHistory activity;
    public final BottomSheetDialog sheet;

    public HistorySortResetClickListener(Activity_InvoiceHistory activity, BottomSheetDialog sheet) {
        this.activity = activity;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View v) {
        // All sort fields are set before loadInvoices, so the reload uses the reset sort.
        this.activity.sortApplied = "true";
        this.activity.sortKey = "OrderNum_DESC";
        this.activity.sortColumn = "ordernumber";
        this.activity.sortOrder = " DESC ";
        this.activity.loadInvoices(this.activity.currentFilter);
        this.sheet.dismiss();
    }
}

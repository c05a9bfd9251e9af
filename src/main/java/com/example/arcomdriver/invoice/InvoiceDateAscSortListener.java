/*
 * Applies the oldest-first invoice-date sort chosen on the history screen's sort sheet. It records
 * the choice on Activity_InvoiceHistory, leaves only the sixth radio option checked, reloads the
 * invoices with the current filter and closes the sheet.
 */
package com.example.arcomdriver.invoice;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class InvoiceDateAscSortListener implements View.OnClickListener {
    public final Activity_InvoiceHistory history;
    public final AppCompatRadioButton sortOption1;
    public final AppCompatRadioButton sortOption2;
    public final AppCompatRadioButton sortOption3;
    public final AppCompatRadioButton sortOption4;
    public final AppCompatRadioButton sortOption5;
    public final AppCompatRadioButton sortOption6;
    public final AppCompatRadioButton sortOption7;
    public final AppCompatRadioButton sortOption8;
    public final BottomSheetDialog sheet;

    public InvoiceDateAscSortListener(Activity_InvoiceHistory history, AppCompatRadioButton sortOption1, AppCompatRadioButton sortOption2, AppCompatRadioButton sortOption3, AppCompatRadioButton sortOption4, AppCompatRadioButton sortOption5, AppCompatRadioButton sortOption6, AppCompatRadioButton sortOption7, AppCompatRadioButton sortOption8, BottomSheetDialog sheet) {
        this.history = history;
        this.sortOption1 = sortOption1;
        this.sortOption2 = sortOption2;
        this.sortOption3 = sortOption3;
        this.sortOption4 = sortOption4;
        this.sortOption5 = sortOption5;
        this.sortOption6 = sortOption6;
        this.sortOption7 = sortOption7;
        this.sortOption8 = sortOption8;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View v) {
        // onClick already runs on the main thread, so runOnUiThread executes this block
        // immediately instead of posting it.
        history.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                history.sortType = "OrderDateOld_ASC";
                // Every option is set explicitly, so exactly one, the sixth, stays checked
                // whatever was selected before.
                sortOption1.setChecked(false);
                sortOption2.setChecked(false);
                sortOption3.setChecked(false);
                sortOption4.setChecked(false);
                sortOption5.setChecked(false);
                sortOption6.setChecked(true);
                sortOption7.setChecked(false);
                sortOption8.setChecked(false);
                // Column and order are assigned before loadInvoices is called, and sortApplied
                // becomes "true" only after that call returns; the order string keeps its
                // surrounding spaces as given.
                history.sortColumn = "invoicedate";
                history.sortOrder = " ASC ";
                history.loadInvoices(history.currentFilter);
                history.sortApplied = "true";
                sheet.dismiss();
            }
        });
    }
}

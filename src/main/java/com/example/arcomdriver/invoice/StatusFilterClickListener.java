/*
 * Click listener for a sort option in a bottom sheet that sorts invoices by submit status in
 * descending order. On click it clears the other radio buttons and checks descRadio. It then
 * writes the sort type, column and order into Activity_InvoiceHistory, reloads the invoices with
 * the current filter, marks the sort as applied and closes the sheet.
 */
package com.example.arcomdriver.invoice;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class StatusFilterClickListener implements View.OnClickListener {
    public final Activity_InvoiceHistory history;
    public final AppCompatRadioButton allRadio, radio1, radio2, radio3, radio4, radio5, radio6, descRadio;
    public final BottomSheetDialog dialog;

    public StatusFilterClickListener(Activity_InvoiceHistory history, AppCompatRadioButton allRadio,
            AppCompatRadioButton radio1, AppCompatRadioButton radio2,
            AppCompatRadioButton radio3, AppCompatRadioButton radio4,
            AppCompatRadioButton radio5, AppCompatRadioButton radio6,
            AppCompatRadioButton descRadio, BottomSheetDialog dialog) {
        this.history = history;
        this.allRadio = allRadio;
        this.radio1 = radio1;
        this.radio2 = radio2;
        this.radio3 = radio3;
        this.radio4 = radio4;
        this.radio5 = radio5;
        this.radio6 = radio6;
        this.descRadio = descRadio;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The work is routed through runOnUiThread because it changes radio buttons and reloads
        // the list.
        history.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                history.sortType = "InvoiceStatus_DESC";
                // Every other radio button is unchecked by hand, so only descRadio stays checked.
                allRadio.setChecked(false);
                radio1.setChecked(false);
                radio2.setChecked(false);
                radio3.setChecked(false);
                radio4.setChecked(false);
                radio5.setChecked(false);
                radio6.setChecked(false);
                descRadio.setChecked(true);
                // Column and order are set before the reload below, so a reload that reads them
                // sees the new sort.
                history.sortColumn = "Insubmitstatus";
                history.sortOrder = " DESC ";
                history.loadInvoices(history.currentFilter);
                // A string flag, set to "true" only after the reload has been called.
                history.isSortApplied = "true";
                // The sheet closes last, after the new sort has been applied.
                dialog.dismiss();
            }
        });
    }
}

/*
 * Handles the ascending order-number choice in an invoice-history sort sheet. On click it posts to
 * history's main thread and marks only radioButton2 as checked. It then sets history's sort key,
 * column and order, reloads the current page query, flags the sort as applied and closes the
 * sheet. The descending listener has the same shape but checks radioButton1 instead.
 */
package com.example.arcomdriver.invoice;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SortOrderNumAscListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        history.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                history.sortKey = "OrderNum_ASC";
                // The eight buttons are set one by one, so each sort listener has to uncheck all
                // the others itself to keep a single choice shown.
                radioButton1.setChecked(false);
                radioButton2.setChecked(true);
                radioButton3.setChecked(false);
                radioButton4.setChecked(false);
                radioButton5.setChecked(false);
                radioButton6.setChecked(false);
                radioButton7.setChecked(false);
                radioButton8.setChecked(false);
                history.sortColumn = "ordernumber";
                history.sortOrder = " ASC ";
                // loadPage runs before sortApplied is set to "true", so during that call the flag
                // still holds its earlier value.
                history.loadPage(history.pageQuery);
                history.sortApplied = "true";
                // The sheet is closed only after loadPage has returned.
                sheet.dismiss();
            }
        });
    }

    /**
     * Held so that a later click can update history's sort state and the sheet's buttons.
     */
    public final Activity_InvoiceHistory history;
    public final AppCompatRadioButton radioButton1;
    public final AppCompatRadioButton radioButton2;
    public final AppCompatRadioButton radioButton3;
    public final AppCompatRadioButton radioButton4;
    public final AppCompatRadioButton radioButton5;
    public final AppCompatRadioButton radioButton6;
    public final AppCompatRadioButton radioButton7;
    public final AppCompatRadioButton radioButton8;
    public final BottomSheetDialog sheet;

    public SortOrderNumAscListener(Activity_InvoiceHistory history, AppCompatRadioButton radioButton1,
                                   AppCompatRadioButton radioButton2,
                                   AppCompatRadioButton radioButton3,
                                   AppCompatRadioButton radioButton4,
                                   AppCompatRadioButton radioButton5,
                                   AppCompatRadioButton radioButton6,
                                   AppCompatRadioButton radioButton7,
                                   AppCompatRadioButton radioButton8,
                                   BottomSheetDialog sheet) {
        this.history = history;
        this.radioButton1 = radioButton1;
        this.radioButton2 = radioButton2;
        this.radioButton3 = radioButton3;
        this.radioButton4 = radioButton4;
        this.radioButton5 = radioButton5;
        this.radioButton6 = radioButton6;
        this.radioButton7 = radioButton7;
        this.radioButton8 = radioButton8;
        this.sheet = sheet;
    }
}

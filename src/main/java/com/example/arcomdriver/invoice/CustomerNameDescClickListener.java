/*
 * Handles a tap on the descending customer-name sort choice in a bottom sheet. It writes the sort
 * settings onto the invoice history activity and leaves the fourth of eight radio buttons as the
 * one checked. It then asks the activity to reload its current list and closes the sheet.
 */
package com.example.arcomdriver.invoice;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * Holds the activity, the eight sort radio buttons and the sheet supplied by the caller. Nothing
 * is read until the click fires.
 */
public final class CustomerNameDescClickListener implements View.OnClickListener {
    public final Activity_InvoiceHistory history;
    public final AppCompatRadioButton radioOption1;
    public final AppCompatRadioButton radioOption2;
    public final AppCompatRadioButton radioOption3;
    public final AppCompatRadioButton radioOption4;
    public final AppCompatRadioButton radioOption5;
    public final AppCompatRadioButton radioOption6;
    public final AppCompatRadioButton radioOption7;
    public final AppCompatRadioButton radioOption8;
    public final com.google.android.material.bottomsheet.BottomSheetDialog sheet;

    public CustomerNameDescClickListener(Activity_InvoiceHistory history,
                                  AppCompatRadioButton radioOption1,
                                  AppCompatRadioButton radioOption2,
                                  AppCompatRadioButton radioOption3,
                                  AppCompatRadioButton radioOption4,
                                  AppCompatRadioButton radioOption5,
                                  AppCompatRadioButton radioOption6,
                                  AppCompatRadioButton radioOption7,
                                  AppCompatRadioButton radioOption8, com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog) {
        this.history = history;
        this.radioOption1 = radioOption1;
        this.radioOption2 = radioOption2;
        this.radioOption3 = radioOption3;
        this.radioOption4 = radioOption4;
        this.radioOption5 = radioOption5;
        this.radioOption6 = radioOption6;
        this.radioOption7 = radioOption7;
        this.radioOption8 = radioOption8;
        this.sheet = bottomSheetDialog;
    }

    @Override
    public void onClick(View v) {
        // onClick already runs on the UI thread, so runOnUiThread executes this body at once
        // rather than queuing it.
        history.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                history .sortOption = "CustomerName_DESC";
                // Every button is set explicitly, so afterwards radioOption4 is the one checked,
                // whatever was selected before.
                radioOption1.setChecked(false);
                radioOption2.setChecked(false);
                radioOption3.setChecked(false);
                radioOption4.setChecked(true);
                radioOption5.setChecked(false);
                radioOption6.setChecked(false);
                radioOption7.setChecked(false);
                radioOption8.setChecked(false);
                // The column and order are assigned before loadInvoices so that the reload uses
                // the new sort.
                history.sortColumn = "customername";
                history.sortOrder = " DESC ";
                history.loadInvoices(history.currentList);
                // This is set after loadInvoices returns, so that call still sees the previous
                // filterApplied value.
                history .filterApplied = "true";
                sheet.dismiss();
            }
        });
    }
}

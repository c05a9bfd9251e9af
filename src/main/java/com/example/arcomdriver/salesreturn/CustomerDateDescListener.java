/*
 * Handles one option of the sales-history sort sheet. A click posts a UI-thread task that records
 * "CustomerDate_DESC" in history.sortType, leaves radioFive as the only checked button of the
 * eight, sorts history.salesList with SalesComparator(2) and reverses it, refreshes salesAdapter,
 * sets sortApplied and closes the sheet. The list, adapter and flags all belong to the
 * ActivitySalesHistory, so the change outlives the dismissed sheet.
 */
package com.example.arcomdriver.salesreturn;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import java.util.Collections;

import app.customer.callbacks.SalesComparator;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class CustomerDateDescListener implements View.OnClickListener {
    /**
     * Owner of all the shared state the click handler writes: salesList, salesAdapter, sortType
     * and sortApplied.
     */
    public final ActivitySalesHistory history;
    public final AppCompatRadioButton radioOne;
    public final AppCompatRadioButton radioTwo;
    public final AppCompatRadioButton radioThree;
    public final AppCompatRadioButton radioFour;
    public final AppCompatRadioButton radioFive;
    public final AppCompatRadioButton radioSix;
    public final AppCompatRadioButton radioSeven;
    public final AppCompatRadioButton radioEight;
    public final BottomSheetDialog sheet;

    public CustomerDateDescListener(ActivitySalesHistory history, AppCompatRadioButton radioOne,
                                    AppCompatRadioButton radioTwo, AppCompatRadioButton radioThree,
                                    AppCompatRadioButton radioFour, AppCompatRadioButton radioFive,
                                    AppCompatRadioButton radioSix, AppCompatRadioButton radioSeven,
                                    AppCompatRadioButton radioEight, BottomSheetDialog sheet) {
        this.history = history;
        this.radioOne = radioOne;
        this.radioTwo = radioTwo;
        this.radioThree = radioThree;
        this.radioFour = radioFour;
        this.radioFive = radioFive;
        this.radioSix = radioSix;
        this.radioSeven = radioSeven;
        this.radioEight = radioEight;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        this.history.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                CustomerDateDescListener.this.history.sortType = "CustomerDate_DESC";
                // All eight buttons are set explicitly, so whichever was checked before, only
                // radioFive ends up checked.
                CustomerDateDescListener.this.radioOne.setChecked(false);
                CustomerDateDescListener.this.radioTwo.setChecked(false);
                CustomerDateDescListener.this.radioThree.setChecked(false);
                CustomerDateDescListener.this.radioFour.setChecked(false);
                CustomerDateDescListener.this.radioFive.setChecked(true);
                CustomerDateDescListener.this.radioSix.setChecked(false);
                CustomerDateDescListener.this.radioSeven.setChecked(false);
                CustomerDateDescListener.this.radioEight.setChecked(false);

                Collections.sort(CustomerDateDescListener.this.history.salesList, new SalesComparator(2));
                // The reversal flips the whole sorted order in place, e.g. [A, B, C] becomes [C,
                // B, A]; because salesList is changed directly, notifyDataSetChanged must follow
                // for the adapter to redraw.
                Collections.reverse(CustomerDateDescListener.this.history.salesList);
                CustomerDateDescListener.this.history.salesAdapter.notifyDataSetChanged();
                // The flag is the string "true", not a boolean.
                CustomerDateDescListener.this.history.sortApplied = "true";
                CustomerDateDescListener.this.sheet.dismiss();
            }
        });
    }
}

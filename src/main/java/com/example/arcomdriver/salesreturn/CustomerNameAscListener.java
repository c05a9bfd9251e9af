/*
 * Handles one option of the sales-history sort sheet. A click posts a UI-thread task that stores
 * "CustomerName_ASC" in history.sortType, leaves radioFour as the only checked button, sorts
 * history.salesList with HistoryComparator(3), reverses it, refreshes salesAdapter, sets
 * sortApplied and dismisses the sheet. CustomerNameDescListener sorts with the same comparator but
 * skips the reversal, so the two options show one list in opposite orders.
 */
package com.example.arcomdriver.salesreturn;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import java.util.Collections;

import app.customer.callbacks.HistoryComparator;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class CustomerNameAscListener implements View.OnClickListener {
    /**
     * The activity owning salesList, salesAdapter, sortType and sortApplied, all of which the
     * click handler rewrites.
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

    public CustomerNameAscListener(ActivitySalesHistory history, AppCompatRadioButton radioOne,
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
                CustomerNameAscListener.this.history.sortType = "CustomerName_ASC";
                // Setting all eight buttons on each click means only radioFour stays checked,
                // whichever option was active before.
                CustomerNameAscListener.this.radioOne.setChecked(false);
                CustomerNameAscListener.this.radioTwo.setChecked(false);
                CustomerNameAscListener.this.radioThree.setChecked(false);
                CustomerNameAscListener.this.radioFour.setChecked(true);
                CustomerNameAscListener.this.radioFive.setChecked(false);
                CustomerNameAscListener.this.radioSix.setChecked(false);
                CustomerNameAscListener.this.radioSeven.setChecked(false);
                CustomerNameAscListener.this.radioEight.setChecked(false);

                Collections.sort(CustomerNameAscListener.this.history.salesList, new HistoryComparator(3));
                // Reversing in place after the sort turns, for example, [A, B, C] into [C, B, A];
                // the list changes in place, so notifyDataSetChanged follows for the adapter to
                // redraw.
                Collections.reverse(CustomerNameAscListener.this.history.salesList);
                CustomerNameAscListener.this.history.salesAdapter.notifyDataSetChanged();
                // Stored as the string "true" rather than a boolean.
                CustomerNameAscListener.this.history.sortApplied = "true";
                CustomerNameAscListener.this.sheet.dismiss();
            }
        });
    }
}

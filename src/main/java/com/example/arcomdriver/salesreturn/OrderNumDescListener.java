/*
 * Handles one option of the sales-history sort sheet. A click posts a UI-thread task that writes
 * "OrderNum_DESC" to history.sortType, leaves radioTwo as the only checked button, sorts
 * history.salesList in place with SortComparator(3), refreshes salesAdapter, sets sortApplied and
 * dismisses the sheet. All changed state lives on the ActivitySalesHistory, so it stays after the
 * sheet closes.
 */
package com.example.arcomdriver.salesreturn;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import java.util.Collections;

import app.customer.callbacks.SortComparator;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class OrderNumDescListener implements View.OnClickListener {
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

    public OrderNumDescListener(ActivitySalesHistory history, AppCompatRadioButton radioOne,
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
                // sortType is set before sorting so the history screen records which option is
                // active.
                OrderNumDescListener.this.history.sortType = "OrderNum_DESC";
                // All eight buttons are set on each click, so only radioTwo is checked afterwards
                // whatever was selected before.
                OrderNumDescListener.this.radioOne.setChecked(false);
                OrderNumDescListener.this.radioTwo.setChecked(true);
                OrderNumDescListener.this.radioThree.setChecked(false);
                OrderNumDescListener.this.radioFour.setChecked(false);
                OrderNumDescListener.this.radioFive.setChecked(false);
                OrderNumDescListener.this.radioSix.setChecked(false);
                OrderNumDescListener.this.radioSeven.setChecked(false);
                OrderNumDescListener.this.radioEight.setChecked(false);

                // The comparator's order is used as is with no reversal, unlike the
                // CustomerDate_DESC and CustomerName_ASC listeners; the sort is in place, so
                // notifyDataSetChanged follows for the adapter to redraw.
                Collections.sort(OrderNumDescListener.this.history.salesList, new SortComparator(3));
                OrderNumDescListener.this.history.salesAdapter.notifyDataSetChanged();
                // The flag is the string "true", not a boolean.
                OrderNumDescListener.this.history.sortApplied = "true";
                // Dismissal comes last, after the list and buttons already reflect the new choice.
                OrderNumDescListener.this.sheet.dismiss();
            }
        });
    }
}

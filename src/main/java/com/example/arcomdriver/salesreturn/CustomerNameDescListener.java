/*
 * Handles one option of the sales-history sort sheet. A click posts a UI-thread task that writes
 * "CustomerName_DESC" to history.sortType, leaves radioThree as the only checked button, and sorts
 * history.salesList in place with HistoryComparator(3) without reversing it, unlike
 * CustomerNameAscListener. It then refreshes salesAdapter, sets sortApplied and dismisses the
 * sheet, in that order.
 */
package com.example.arcomdriver.salesreturn;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import java.util.Collections;

import app.customer.callbacks.HistoryComparator;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class CustomerNameDescListener implements View.OnClickListener {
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

    public CustomerNameDescListener(ActivitySalesHistory history, AppCompatRadioButton radioOne,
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
                CustomerNameDescListener.this.history.sortType = "CustomerName_DESC";
                // Each of the eight buttons is written, so radioThree is the only checked one
                // afterwards regardless of the prior choice.
                CustomerNameDescListener.this.radioOne.setChecked(false);
                CustomerNameDescListener.this.radioTwo.setChecked(false);
                CustomerNameDescListener.this.radioThree.setChecked(true);
                CustomerNameDescListener.this.radioFour.setChecked(false);
                CustomerNameDescListener.this.radioFive.setChecked(false);
                CustomerNameDescListener.this.radioSix.setChecked(false);
                CustomerNameDescListener.this.radioSeven.setChecked(false);
                CustomerNameDescListener.this.radioEight.setChecked(false);

                // The comparator's order is kept as is; CustomerNameAscListener applies the same
                // HistoryComparator(3) and then reverses, so where this option shows [A, B, C] the
                // other shows [C, B, A]. The in-place sort needs notifyDataSetChanged to reach the
                // screen.
                Collections.sort(CustomerNameDescListener.this.history.salesList, new HistoryComparator(3));
                CustomerNameDescListener.this.history.salesAdapter.notifyDataSetChanged();
                // sortApplied holds the string "true" and is set only after the list has been
                // re-sorted.
                CustomerNameDescListener.this.history.sortApplied = "true";
                CustomerNameDescListener.this.sheet.dismiss();
            }
        });
    }
}

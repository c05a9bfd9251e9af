/*
 * Click handler for one option of the sales history sort sheet. On click it posts a Runnable to
 * the UI thread that records the sort key on the activity, sets all eight radio buttons, reorders
 * the activity's salesList in place, tells salesAdapter to redraw and closes the sheet. Because
 * the list itself is reordered, notifyDataSetChanged only has to redraw; nothing is copied or
 * handed back.
 */
package com.example.arcomdriver.salesreturn;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import java.util.Collections;

import app.customer.callbacks.SalesComparator;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Sort option "CustomerDate_ASC": checks radioSix only and sorts by SalesComparator(2), oldest
 * first.
 */
public final class CustomerDateAscListener implements View.OnClickListener {
    /**
     * Activity whose sortType, salesList, salesAdapter and sortApplied are read and written by the
     * click.
     */
    public final ActivitySalesHistory history;
    /**
     * All eight options are held so that every click can set each of them, which leaves exactly
     * one checked.
     */
    public final AppCompatRadioButton radioOne;
    public final AppCompatRadioButton radioTwo;
    public final AppCompatRadioButton radioThree;
    public final AppCompatRadioButton radioFour;
    public final AppCompatRadioButton radioFive;
    public final AppCompatRadioButton radioSix;
    public final AppCompatRadioButton radioSeven;
    public final AppCompatRadioButton radioEight;
    /**
     * Sheet holding the options; closed as the last step of the click.
     */
    public final BottomSheetDialog sheet;

    public CustomerDateAscListener(ActivitySalesHistory history, AppCompatRadioButton radioOne,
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
        // List reordering and radio changes are done on the UI thread.
        this.history.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // sortType keeps the text key of the option last applied.
                CustomerDateAscListener.this.history.sortType = "CustomerDate_ASC";
                CustomerDateAscListener.this.radioOne.setChecked(false);
                CustomerDateAscListener.this.radioTwo.setChecked(false);
                CustomerDateAscListener.this.radioThree.setChecked(false);
                CustomerDateAscListener.this.radioFour.setChecked(false);
                // radioSix is the single checked option; the other seven are cleared.
                CustomerDateAscListener.this.radioFive.setChecked(false);
                CustomerDateAscListener.this.radioSix.setChecked(true);
                CustomerDateAscListener.this.radioSeven.setChecked(false);
                CustomerDateAscListener.this.radioEight.setChecked(false);

                // The comparator's own order, oldest first.
                Collections.sort(CustomerDateAscListener.this.history.salesList, new SalesComparator(2));
                // Sorting moves items already on screen, so the whole adapter is told to rebind
                // rather than single rows.
                CustomerDateAscListener.this.history.salesAdapter.notifyDataSetChanged();
                // sortApplied is a string flag set to "true" after any sort option.
                CustomerDateAscListener.this.history.sortApplied = "true";
                // Closed only after the list is resorted, so the sheet goes away showing the new
                // order.
                CustomerDateAscListener.this.sheet.dismiss();
            }
        });
    }
}

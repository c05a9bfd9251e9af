/*
 * Applies the ascending customer-status sort chosen in a bottom sheet of ActivitySalesHistory. It
 * records the choice in sortType and sortApplied, leaves only the eighth radio button checked, and
 * reorders the activity's salesList in place. It then refreshes the adapter and closes the sheet.
 */
package com.example.arcomdriver.salesreturn;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Collections;

import app.sort.StatusComparator;

public final class SortStatusAscListener implements View.OnClickListener {
    public final ActivitySalesHistory activity;
    public final AppCompatRadioButton radioOne;
    public final AppCompatRadioButton radioTwo;
    public final AppCompatRadioButton radioThree;
    public final AppCompatRadioButton radioFour;
    public final AppCompatRadioButton radioFive;
    public final AppCompatRadioButton radioSix;
    public final AppCompatRadioButton radioSeven;
    public final AppCompatRadioButton radioEight;
    public final BottomSheetDialog bottomSheet;

    /**
     * The eight buttons are the sheet's sort options. They are set by hand here, so exactly one
     * ends up checked.
     */
    public SortStatusAscListener(ActivitySalesHistory activity, AppCompatRadioButton radioOne, AppCompatRadioButton radioTwo, AppCompatRadioButton radioThree, AppCompatRadioButton radioFour, AppCompatRadioButton radioFive, AppCompatRadioButton radioSix, AppCompatRadioButton radioSeven, AppCompatRadioButton radioEight, BottomSheetDialog bottomSheet) {
        this.activity = activity;
        this.radioOne = radioOne;
        this.radioTwo = radioTwo;
        this.radioThree = radioThree;
        this.radioFour = radioFour;
        this.radioFive = radioFive;
        this.radioSix = radioSix;
        this.radioSeven = radioSeven;
        this.radioEight = radioEight;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public void onClick(View v) {
        // The click arrives on the main thread, so this runnable executes immediately rather than
        // being queued.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.sortType = "CustomerStatus_ASC";
                radioOne.setChecked(false);
                radioTwo.setChecked(false);
                radioThree.setChecked(false);
                radioFour.setChecked(false);
                radioFive.setChecked(false);
                radioSix.setChecked(false);
                radioSeven.setChecked(false);
                radioEight.setChecked(true);
                // This uses the same StatusComparator(4) as SortStatusDescListener and then
                // reverses the list. The result is that comparator's order turned around, ties
                // included: an order A, B, C becomes C, B, A.
                activity.salesList.sort(new StatusComparator(4));
                Collections.reverse(activity.salesList);
                // The whole order may change, so the adapter is told to rebind every row.
                activity.salesAdapter.notifyDataSetChanged();
                // sortApplied holds the string "true", not a boolean.
                activity.sortApplied = "true";
                bottomSheet.dismiss();
            }
        });
    }
}

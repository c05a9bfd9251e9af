/*
 * Applies the descending customer-status sort chosen in a bottom sheet of ActivitySalesHistory. It
 * records the choice, leaves only the seventh radio button checked, and sorts the activity's
 * salesList in place. It then refreshes the adapter and closes the sheet.
 */
package com.example.arcomdriver.salesreturn;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.sort.StatusComparator;

public final class SortStatusDescListener implements View.OnClickListener {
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

    public SortStatusDescListener(ActivitySalesHistory activity, AppCompatRadioButton radioOne, AppCompatRadioButton radioTwo, AppCompatRadioButton radioThree, AppCompatRadioButton radioFour, AppCompatRadioButton radioFive, AppCompatRadioButton radioSix, AppCompatRadioButton radioSeven, AppCompatRadioButton radioEight, BottomSheetDialog bottomSheet) {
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
        // Called from a click on the main thread, so the runnable executes immediately.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This is the sort key string stored on the activity; SortStatusAscListener stores
                // "CustomerStatus_ASC" instead.
                activity.sortType = "CustomerStatus_DESC";
                radioOne.setChecked(false);
                radioTwo.setChecked(false);
                radioThree.setChecked(false);
                radioFour.setChecked(false);
                radioFive.setChecked(false);
                radioSix.setChecked(false);
                // Only the seventh option stays checked; the eighth belongs to the ascending sort.
                radioSeven.setChecked(true);
                radioEight.setChecked(false);
                // The comparator's order is kept as is, with no reversal, so an order A, B, C
                // stays A, B, C. Equal items keep their earlier relative order because List.sort
                // is stable.
                activity.salesList.sort(new StatusComparator(4));
                // Every row may have moved, so the adapter rebinds all of them.
                activity.salesAdapter.notifyDataSetChanged();
                activity.sortApplied = "true";
                // The sheet closes only after the list and the flags have been updated.
                bottomSheet.dismiss();
            }
        });
    }
}

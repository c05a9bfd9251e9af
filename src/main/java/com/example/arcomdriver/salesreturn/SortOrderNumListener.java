/*
 * Click handler that applies the "OrderNum_ASC" sort to the sales history. It records the sort
 * type on the activity, checks sortRadio1 and unchecks the other seven buttons, reorders
 * activity.salesList and refreshes salesAdapter, then marks sorting as applied and closes the sort
 * sheet. All of this is done inside activity.runOnUiThread.
 */
package com.example.arcomdriver.salesreturn;

import android.view.View;

import java.util.Collections;

import app.customer.callbacks.SortComparator;

public final class SortOrderNumListener implements View.OnClickListener {
    public final ActivitySalesHistory activity;
    /**
     * sortRadio1 is the button this listener checks. Radios 2 to 8 are only ever unchecked here.
     */
    public final androidx.appcompat.widget.AppCompatRadioButton sortRadio1;
    public final androidx.appcompat.widget.AppCompatRadioButton sortRadio2;
    public final androidx.appcompat.widget.AppCompatRadioButton sortRadio3;
    public final androidx.appcompat.widget.AppCompatRadioButton sortRadio4;
    public final androidx.appcompat.widget.AppCompatRadioButton sortRadio5;
    public final androidx.appcompat.widget.AppCompatRadioButton sortRadio6;
    public final androidx.appcompat.widget.AppCompatRadioButton sortRadio7;
    public final androidx.appcompat.widget.AppCompatRadioButton sortRadio8;
    public final com.google.android.material.bottomsheet.BottomSheetDialog sortSheet;

    public SortOrderNumListener(ActivitySalesHistory activity, androidx.appcompat.widget.AppCompatRadioButton sortRadio1, androidx.appcompat.widget.AppCompatRadioButton sortRadio2, androidx.appcompat.widget.AppCompatRadioButton sortRadio3, androidx.appcompat.widget.AppCompatRadioButton sortRadio4, androidx.appcompat.widget.AppCompatRadioButton sortRadio5, androidx.appcompat.widget.AppCompatRadioButton sortRadio6, androidx.appcompat.widget.AppCompatRadioButton sortRadio7, androidx.appcompat.widget.AppCompatRadioButton sortRadio8, com.google.android.material.bottomsheet.BottomSheetDialog sortSheet) {
        this.activity = activity;
        this.sortRadio1 = sortRadio1;
        this.sortRadio2 = sortRadio2;
        this.sortRadio3 = sortRadio3;
        this.sortRadio4 = sortRadio4;
        this.sortRadio5 = sortRadio5;
        this.sortRadio6 = sortRadio6;
        this.sortRadio7 = sortRadio7;
        this.sortRadio8 = sortRadio8;
        this.sortSheet = sortSheet;
    }

    @Override
    public final void onClick(View v) {
        // Clicks already arrive on the UI thread, and runOnUiThread then runs the block at once
        // rather than queueing it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.sortType = "OrderNum_ASC";
                sortRadio1.setChecked(true);
                sortRadio2.setChecked(false);
                sortRadio3.setChecked(false);
                sortRadio4.setChecked(false);
                sortRadio5.setChecked(false);
                sortRadio6.setChecked(false);
                sortRadio7.setChecked(false);
                sortRadio8.setChecked(false);

                // The list is sorted with SortComparator(3) and then reversed, so the final order
                // is the exact reverse of the comparator's order. Because List.sort is stable,
                // equal elements also end up in reversed relative order.
                activity.salesList.sort(new SortComparator(3));
                Collections.reverse(activity.salesList);
                // The adapter is notified only after both the sort and the reversal, so it redraws
                // once with the final order.
                activity.salesAdapter.notifyDataSetChanged();
                // Stored as the text "true", not a boolean. It is set before the sheet is
                // dismissed.
                activity.sortApplied = "true";
                sortSheet.dismiss();

            }
        });
    }
}

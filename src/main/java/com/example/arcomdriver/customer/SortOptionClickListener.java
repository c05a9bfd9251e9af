/*
 * Handles the "customer date, newest first" choice in the pricing sort sheet. It records the
 * chosen order on the activity and marks only this option in the sheet. It then sorts the
 * activity's list in place, refreshes the adapter, and closes the sheet. All of this runs in one
 * UI-thread task.
 */
package com.example.arcomdriver.customer;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Collections;

import app.customer.callbacks.ItemComparator;

/**
 * Sorts the pricing list by customer date, newest first, when its option in the sort sheet is
 * chosen: the order of SortByDateClickListener, reversed.
 */
public final class SortOptionClickListener implements View.OnClickListener {

    public final ActivityCustomerPricing pricingActivity;
    public final AppCompatRadioButton sortRadio1, sortRadio2, sortRadio3, sortRadio4;
    public final AppCompatRadioButton sortRadioCustomerDateDesc, sortRadio6, sortRadio7, sortRadio8;
    public final BottomSheetDialog sortSheet;

    public SortOptionClickListener(ActivityCustomerPricing pricingActivity,
                                   AppCompatRadioButton sortRadio1, AppCompatRadioButton sortRadio2,
                                   AppCompatRadioButton sortRadio3, AppCompatRadioButton sortRadio4,
                                   AppCompatRadioButton sortRadioCustomerDateDesc, AppCompatRadioButton sortRadio6,
                                   AppCompatRadioButton sortRadio7, AppCompatRadioButton sortRadio8,
                                   BottomSheetDialog sortSheet) {
        this.pricingActivity = pricingActivity;
        this.sortRadio1 = sortRadio1;
        this.sortRadio2 = sortRadio2;
        this.sortRadio3 = sortRadio3;
        this.sortRadio4 = sortRadio4;
        this.sortRadioCustomerDateDesc = sortRadioCustomerDateDesc;
        this.sortRadio6 = sortRadio6;
        this.sortRadio7 = sortRadio7;
        this.sortRadio8 = sortRadio8;
        this.sortSheet = sortSheet;
    }

    @Override
    public final void onClick(View v) {
        // The list and the views change together on the UI thread, so the adapter never sees a
        // half-sorted list.
        pricingActivity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // The stored key lets the screen know which order is active.
                pricingActivity.sortOrder = "CustomerDate_DESC";
                // Each of the eight buttons is set by hand, so this one ends up as the only
                // checked option.
                sortRadio1.setChecked(false);
                sortRadio2.setChecked(false);
                sortRadio3.setChecked(false);
                sortRadio4.setChecked(false);
                sortRadioCustomerDateDesc.setChecked(true);
                sortRadio6.setChecked(false);
                sortRadio7.setChecked(false);
                sortRadio8.setChecked(false);
                // Sorting with ItemComparator(0) and then reversing gives that comparator's order
                // backwards. Because List.sort is stable, items that compare equal also end up in
                // reverse of their order after sorting: ties A then B come out as B then A.
                pricingActivity.orders.sort(new ItemComparator(0));
                Collections.reverse(pricingActivity.orders);
                pricingActivity.pricingAdapter.notifyDataSetChanged();
                // The flag is kept as the string "true", not a boolean.
                pricingActivity.sortSheetShown = "true";
                sortSheet.dismiss();
            }
        });
    }
}

/*
 * Handles the customer-date ascending choice in the pricing screen's sort sheet. A click posts one
 * task to the UI thread that records the sort key, checks this option's radio and unchecks the
 * other seven, sorts the activity's orders list with ItemComparator(0), refreshes the pricing
 * adapter, flags the sheet as shown and dismisses it.
 */
package com.example.arcomdriver.customer;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.customer.callbacks.ItemComparator;

public final class SortByDateClickListener implements View.OnClickListener {

    public final ActivityCustomerPricing pricingActivity;
    /**
     * The eight radios act as a group only because each click handler sets all of them by hand;
     * the sixth is the one this listener checks.
     */
    public final AppCompatRadioButton sortRadio1, sortRadio2, sortRadio3, sortRadio4;
    public final AppCompatRadioButton sortRadio5, sortRadioCustomerDateAsc, sortRadio7, sortRadio8;
    public final BottomSheetDialog sortSheet;

    public SortByDateClickListener(ActivityCustomerPricing pricingActivity,
                                   AppCompatRadioButton sortRadio1, AppCompatRadioButton sortRadio2,
                                   AppCompatRadioButton sortRadio3, AppCompatRadioButton sortRadio4,
                                   AppCompatRadioButton sortRadio5, AppCompatRadioButton sortRadioCustomerDateAsc,
                                   AppCompatRadioButton sortRadio7, AppCompatRadioButton sortRadio8,
                                   BottomSheetDialog sortSheet) {
        this.pricingActivity = pricingActivity;
        this.sortRadio1 = sortRadio1;
        this.sortRadio2 = sortRadio2;
        this.sortRadio3 = sortRadio3;
        this.sortRadio4 = sortRadio4;
        this.sortRadio5 = sortRadio5;
        this.sortRadioCustomerDateAsc = sortRadioCustomerDateAsc;
        this.sortRadio7 = sortRadio7;
        this.sortRadio8 = sortRadio8;
        this.sortSheet = sortSheet;
    }

    @Override
    public final void onClick(View v) {
        pricingActivity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // The key is kept on the activity so other code can tell which order is in force.
                pricingActivity.sortOrder = "CustomerDate_ASC";
                sortRadio1.setChecked(false);
                sortRadio2.setChecked(false);
                sortRadio3.setChecked(false);
                sortRadio4.setChecked(false);
                sortRadio5.setChecked(false);
                sortRadioCustomerDateAsc.setChecked(true);
                sortRadio7.setChecked(false);
                sortRadio8.setChecked(false);
                // List.sort reorders the activity's orders list in place, so the adapter is
                // notified straight after; what 0 selects is up to ItemComparator.
                pricingActivity.orders.sort(new ItemComparator(0));
                pricingActivity.pricingAdapter.notifyDataSetChanged();
                // A string flag, set to "true" rather than a boolean.
                pricingActivity.sortSheetShown = "true";

                // Dismissed last, after the list is sorted and redrawn.
                sortSheet.dismiss();

            }
        });
    }
}

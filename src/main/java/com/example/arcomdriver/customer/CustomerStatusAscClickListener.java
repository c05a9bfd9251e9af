/*
 * Click handler for the "customer status ascending" sort option in a bottom sheet of eight radio
 * buttons. On the UI thread it records the sort key on the pricing activity and checks only the
 * eighth button. It then sorts the activity's orders with StatusComparator(1), reverses them,
 * refreshes pricingAdapter, sets sortSheetShown to "true" and closes the sheet.
 */
package com.example.arcomdriver.customer;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.sort.StatusComparator;

import java.util.Collections;

public final class CustomerStatusAscClickListener implements View.OnClickListener {
    public final BottomSheetDialog bottomSheet;
    public final ActivityCustomerPricing pricing;
    /**
     * The eight options are held so that every click can clear the seven that are not chosen.
     */
    public final AppCompatRadioButton radioButton1;
    public final AppCompatRadioButton radioButton2;
    public final AppCompatRadioButton radioButton3;
    public final AppCompatRadioButton radioButton4;
    public final AppCompatRadioButton radioButton5;
    public final AppCompatRadioButton radioButton6;
    public final AppCompatRadioButton radioButton7;
    public final AppCompatRadioButton radioButton8;

    public CustomerStatusAscClickListener(ActivityCustomerPricing pricing, AppCompatRadioButton radioButton1, AppCompatRadioButton radioButton2, AppCompatRadioButton radioButton3, AppCompatRadioButton radioButton4, AppCompatRadioButton radioButton5, AppCompatRadioButton radioButton6, AppCompatRadioButton radioButton7, AppCompatRadioButton radioButton8, BottomSheetDialog bottomSheet) {
        this.pricing = pricing;
        this.radioButton1 = radioButton1;
        this.radioButton2 = radioButton2;
        this.radioButton3 = radioButton3;
        this.radioButton4 = radioButton4;
        this.radioButton5 = radioButton5;
        this.radioButton6 = radioButton6;
        this.radioButton7 = radioButton7;
        this.radioButton8 = radioButton8;
        this.bottomSheet = bottomSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The list change and the adapter refresh run on the main thread, in that order, so the
        // adapter redraws data that is already sorted.
        this.pricing.runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                CustomerStatusAscClickListener.this.pricing.sortOrder = "CustomerStatus_ASC";
                CustomerStatusAscClickListener.this.radioButton1.setChecked(false);
                CustomerStatusAscClickListener.this.radioButton2.setChecked(false);
                CustomerStatusAscClickListener.this.radioButton3.setChecked(false);
                CustomerStatusAscClickListener.this.radioButton4.setChecked(false);
                CustomerStatusAscClickListener.this.radioButton5.setChecked(false);
                CustomerStatusAscClickListener.this.radioButton6.setChecked(false);
                CustomerStatusAscClickListener.this.radioButton7.setChecked(false);
                // Only radioButton8 ends up checked, which matches the "CustomerStatus_ASC" key
                // stored above.
                CustomerStatusAscClickListener.this.radioButton8.setChecked(true);
                CustomerStatusAscClickListener.this.pricing.orders.sort(new StatusComparator(1));
                // The list ends up in the reverse of the comparator's order. Example: orders the
                // comparator ranks first, second and third end up third, second and first.
                // Equal-ranked orders also swap their relative order.
                Collections.reverse(CustomerStatusAscClickListener.this.pricing.orders);
                CustomerStatusAscClickListener.this.pricing.pricingAdapter.notifyDataSetChanged();
                // sortSheetShown is stored as the string "true" on the activity, not as a boolean.
                CustomerStatusAscClickListener.this.pricing.sortSheetShown = "true";
                CustomerStatusAscClickListener.this.bottomSheet.dismiss();
            }
        });
    }
}

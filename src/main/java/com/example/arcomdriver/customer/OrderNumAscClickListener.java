/*
 * Click handler for the "order number ascending" sort option in a bottom sheet of eight radio
 * buttons. On the UI thread it stores the sort key on the pricing activity and checks only the
 * first button. It then sorts orders with SortComparator(0), refreshes pricingAdapter, sets
 * sortSheetShown to "true" and dismisses the sheet.
 */
package com.example.arcomdriver.customer;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.customer.callbacks.SortComparator;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class OrderNumAscClickListener implements View.OnClickListener {
    public final BottomSheetDialog bottomSheet;
    public final ActivityCustomerPricing pricing;
    /**
     * These are the sheet's eight options, and each click rewrites all eight checked states.
     */
    public final AppCompatRadioButton radioButton1;
    public final AppCompatRadioButton radioButton2;
    public final AppCompatRadioButton radioButton3;
    public final AppCompatRadioButton radioButton4;
    public final AppCompatRadioButton radioButton5;
    public final AppCompatRadioButton radioButton6;
    public final AppCompatRadioButton radioButton7;
    public final AppCompatRadioButton radioButton8;

    public OrderNumAscClickListener(ActivityCustomerPricing pricing, AppCompatRadioButton radioButton1, AppCompatRadioButton radioButton2, AppCompatRadioButton radioButton3, AppCompatRadioButton radioButton4, AppCompatRadioButton radioButton5, AppCompatRadioButton radioButton6, AppCompatRadioButton radioButton7, AppCompatRadioButton radioButton8, BottomSheetDialog bottomSheet) {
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
        // The work runs on the main thread so the orders list and its adapter change together,
        // with the sort done before notifyDataSetChanged.
        this.pricing.runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                OrderNumAscClickListener.this.pricing.sortOrder = "OrderNum_ASC";
                OrderNumAscClickListener.this.radioButton1.setChecked(true);
                OrderNumAscClickListener.this.radioButton2.setChecked(false);
                OrderNumAscClickListener.this.radioButton3.setChecked(false);
                OrderNumAscClickListener.this.radioButton4.setChecked(false);
                OrderNumAscClickListener.this.radioButton5.setChecked(false);
                OrderNumAscClickListener.this.radioButton6.setChecked(false);
                OrderNumAscClickListener.this.radioButton7.setChecked(false);
                OrderNumAscClickListener.this.radioButton8.setChecked(false);
                // No reversal follows, so orders keep the comparator's own order.
                // OrderNumDescClickListener uses the same comparator and reverses the result.
                OrderNumAscClickListener.this.pricing.orders.sort(new SortComparator(0));
                OrderNumAscClickListener.this.pricing.pricingAdapter.notifyDataSetChanged();
                // sortSheetShown is a string flag; every sort listener sets it to "true".
                OrderNumAscClickListener.this.pricing.sortSheetShown = "true";
                OrderNumAscClickListener.this.bottomSheet.dismiss();
            }
        });
    }
}

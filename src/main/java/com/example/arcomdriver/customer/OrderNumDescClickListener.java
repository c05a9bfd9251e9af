/*
 * Click handler for the "order number descending" sort option in a bottom sheet of eight radio
 * buttons. On the UI thread it stores the sort key on the pricing activity and checks only the
 * second button. It then sorts orders with SortComparator(0), reverses the result, refreshes
 * pricingAdapter, sets sortSheetShown to "true" and closes the sheet.
 */
package com.example.arcomdriver.customer;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.customer.callbacks.SortComparator;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Collections;

public final class OrderNumDescClickListener implements View.OnClickListener {
    public final BottomSheetDialog bottomSheet;
    public final ActivityCustomerPricing pricing;
    /**
     * All eight options are kept here, so after a click only radioButton2 remains checked.
     */
    public final AppCompatRadioButton radioButton1;
    public final AppCompatRadioButton radioButton2;
    public final AppCompatRadioButton radioButton3;
    public final AppCompatRadioButton radioButton4;
    public final AppCompatRadioButton radioButton5;
    public final AppCompatRadioButton radioButton6;
    public final AppCompatRadioButton radioButton7;
    public final AppCompatRadioButton radioButton8;

    public OrderNumDescClickListener(ActivityCustomerPricing pricing, AppCompatRadioButton radioButton1, AppCompatRadioButton radioButton2, AppCompatRadioButton radioButton3, AppCompatRadioButton radioButton4, AppCompatRadioButton radioButton5, AppCompatRadioButton radioButton6, AppCompatRadioButton radioButton7, AppCompatRadioButton radioButton8, BottomSheetDialog bottomSheet) {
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
        // Sorting, reversing and the adapter refresh happen on the main thread, in that order, so
        // the list shows the final order in one redraw.
        this.pricing.runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                OrderNumDescClickListener.this.pricing.sortOrder = "OrderNum_DESC";
                OrderNumDescClickListener.this.radioButton1.setChecked(false);
                OrderNumDescClickListener.this.radioButton2.setChecked(true);
                OrderNumDescClickListener.this.radioButton3.setChecked(false);
                OrderNumDescClickListener.this.radioButton4.setChecked(false);
                OrderNumDescClickListener.this.radioButton5.setChecked(false);
                OrderNumDescClickListener.this.radioButton6.setChecked(false);
                OrderNumDescClickListener.this.radioButton7.setChecked(false);
                OrderNumDescClickListener.this.radioButton8.setChecked(false);
                OrderNumDescClickListener.this.pricing.orders.sort(new SortComparator(0));
                // Reversal gives the opposite of the ascending listener's order. Example: orders
                // the comparator ranks first, second and third end up third, second and first.
                // Orders it ranks equal also flip their relative order.
                Collections.reverse(OrderNumDescClickListener.this.pricing.orders);
                OrderNumDescClickListener.this.pricing.pricingAdapter.notifyDataSetChanged();
                // The flag is stored as the string "true", the same as in the other sort
                // listeners.
                OrderNumDescClickListener.this.pricing.sortSheetShown = "true";
                OrderNumDescClickListener.this.bottomSheet.dismiss();
            }
        });
    }
}

/*
 * Click handler for the "customer status descending" sort option in a bottom sheet of eight radio
 * buttons. On the UI thread it records the sort key and checks only the seventh button. It then
 * sorts the pricing activity's orders with StatusComparator(1), refreshes pricingAdapter, sets
 * sortSheetShown to "true" and dismisses the sheet.
 */
package com.example.arcomdriver.customer;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.sort.StatusComparator;

public final class CustomerStatusDescClickListener implements View.OnClickListener {
    public final BottomSheetDialog bottomSheet;
    public final ActivityCustomerPricing pricing;
    /**
     * All eight options are kept so each click leaves exactly one of them checked.
     */
    public final AppCompatRadioButton radioButton1;
    public final AppCompatRadioButton radioButton2;
    public final AppCompatRadioButton radioButton3;
    public final AppCompatRadioButton radioButton4;
    public final AppCompatRadioButton radioButton5;
    public final AppCompatRadioButton radioButton6;
    public final AppCompatRadioButton radioButton7;
    public final AppCompatRadioButton radioButton8;

    public CustomerStatusDescClickListener(ActivityCustomerPricing pricing, AppCompatRadioButton radioButton1, AppCompatRadioButton radioButton2, AppCompatRadioButton radioButton3, AppCompatRadioButton radioButton4, AppCompatRadioButton radioButton5, AppCompatRadioButton radioButton6, AppCompatRadioButton radioButton7, AppCompatRadioButton radioButton8, BottomSheetDialog bottomSheet) {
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
        // The sort and the adapter refresh are run on the main thread, and the list is sorted
        // before the adapter is notified so it redraws the new order.
        this.pricing.runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                CustomerStatusDescClickListener.this.pricing.sortOrder = "CustomerStatus_DESC";
                CustomerStatusDescClickListener.this.radioButton1.setChecked(false);
                CustomerStatusDescClickListener.this.radioButton2.setChecked(false);
                CustomerStatusDescClickListener.this.radioButton3.setChecked(false);
                CustomerStatusDescClickListener.this.radioButton4.setChecked(false);
                CustomerStatusDescClickListener.this.radioButton5.setChecked(false);
                CustomerStatusDescClickListener.this.radioButton6.setChecked(false);
                CustomerStatusDescClickListener.this.radioButton7.setChecked(true);
                CustomerStatusDescClickListener.this.radioButton8.setChecked(false);
                // It uses the same comparator as the ascending listener but does not reverse, so
                // the orders stay in the comparator's own order. Example: orders ranked first,
                // second and third stay first, second and third.
                CustomerStatusDescClickListener.this.pricing.orders.sort(new StatusComparator(1));
                CustomerStatusDescClickListener.this.pricing.pricingAdapter.notifyDataSetChanged();
                // The string "true" is stored in sortSheetShown, just as the other sort listeners
                // do.
                CustomerStatusDescClickListener.this.pricing.sortSheetShown = "true";
                CustomerStatusDescClickListener.this.bottomSheet.dismiss();
            }
        });
    }
}

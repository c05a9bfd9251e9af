/*
 * Switches the create screen back to a return without a source document. It selects the tax code
 * whose id is "0", hides the source picker and number, keeps products visible, clears the cart,
 * tax percent and total, and sets sourceType to "0" with its return type id.
 */
package com.example.arcomdriver.salesreturn;

import android.view.View;

import androidx.activity.ScreenUtils;

import com.example.arcomdriver.order.Activity_OrdersHistory;

public final class ResetNoneSourceRunnable implements Runnable {

    public final SourceTypeCheckedListener owner;

    public ResetNoneSourceRunnable(SourceTypeCheckedListener owner) { this.owner = owner; }

    @Override
    public final void run() {
        Activity_CreateSalesReturn activity = owner.activity;

        // indexOf finds the first entry equal to "0" in taxCodeIds, the list read by spinner
        // position in TaxCodeSelectedListener.
        activity.taxCodeSpinner.setSelection(activity.taxCodeIds.indexOf("0"));

        // GONE also frees the space the source rows took.
        activity.sourceLayout.setVisibility(View.GONE);
        activity.sourceNumberView.setVisibility(View.GONE);
        activity.productLayout.setVisibility(View.VISIBLE);

        activity.sourceNumberView.setText("");
        activity.taxPercentView.setText("0");

        activity.totalAmount = 0;
        ScreenUtils.setRawAmountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, 0.0, activity.totalView);

        if (activity.cartItems.size() > 0) {
            activity.cartItems.clear();
        }
        activity.cartAdapter.notifyDataSetChanged();
        activity.calculateTotals();

        // "0" lifts the availableQuantity limit in the quantity watcher and plus button.
        activity.sourceType = "0";
        activity.returnTypeId = "eb636df2-1489-4084-89a7-6c0d7adbff24";
    }
}

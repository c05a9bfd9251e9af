/*
 * Switches the create screen to a sales order as return source. It shows the product and source
 * sections, clears the source number, tax percent, cart and total, sets sourceType to "1" with the
 * matching return type id, and builds a spinner adapter over orderNumbers. Clearing the cart means
 * items chosen under the previous source do not remain.
 */
package com.example.arcomdriver.salesreturn;

import android.view.View;
import android.widget.ArrayAdapter;

import androidx.activity.ScreenUtils;

import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_OrdersHistory;

public final class OrderSourceRunnable implements Runnable {

    public final SourceTypeCheckedListener owner;

    public OrderSourceRunnable(SourceTypeCheckedListener owner) { this.owner = owner; }

    @Override
    public final void run() {
        Activity_CreateSalesReturn activity = owner.activity;

        activity.productLayout.setVisibility(View.VISIBLE);
        activity.sourceLayout.setVisibility(View.VISIBLE);
        activity.sourceNumberView.setVisibility(View.VISIBLE);

        activity.sourceNumberView.setText("");
        activity.taxPercentView.setText("0");

        activity.totalAmount = 0;
        ScreenUtils.setRawAmountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, 0.0, activity.totalView);

        // Clearing an empty list changes nothing; the adapter is notified either way so the list
        // redraws empty.
        if (activity.cartItems.size() > 0) {
            activity.cartItems.clear();
        }
        activity.cartAdapter.notifyDataSetChanged();
        // Totals are recomputed from the now empty cart.
        activity.calculateTotals();

        activity.sourceTitleView.setText("Sales Order *");
        activity.sourceChooserView.setText("Choose Sales Order");

        // "1" marks an order source; the quantity watcher and plus button then limit quantities by
        // availableQuantity.
        activity.sourceType = "1";
        activity.returnTypeId = "c47b8833-795c-42b6-a61b-384af8db8a6d";

        // The closed spinner uses the spinner_item layout and the open list the support dropdown
        // layout.
        activity.sourceAdapter = new ArrayAdapter<String>(activity.getApplicationContext(), R.layout.spinner_item, activity.orderNumbers);
        activity.sourceAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
    }
}

/*
 * Applies the entry at position in the full customerPrices list to the cart row given by the
 * pricing dialog's rowIndex. It then refreshes the cart list and closes the dialog. Position must
 * be a valid index into customerPrices.
 */
package com.example.arcomdriver.invoice;

import android.annotation.SuppressLint;

public final class SelectListedPriceRunnable implements Runnable {
    public final PricingRuleItemClickListener listener;
    public final int position;

    public SelectListedPriceRunnable(PricingRuleItemClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void run() {
        // When the item's cpId equals its customerPriceId, the cart row takes the item's price and
        // its customerPriceId is cleared to "". Otherwise the row takes customerPrice and stores
        // the item's customerPriceId.
        if (listener.outer.activity.customerPrices.get(position).cpId.equals(listener.outer.activity.customerPrices.get(position).customerPriceId)) {
            listener.outer.activity.cartItems.get(listener.outer.rowIndex).price = listener.outer.activity.customerPrices.get(position).price;
            listener.outer.activity.cartItems.get(listener.outer.rowIndex).customerPriceId = "";
            listener.outer.activity.cartAdapter.notifyDataSetChanged();
        } else {
            listener.outer.activity.cartItems.get(listener.outer.rowIndex).price = listener.outer.activity.customerPrices.get(position).customerPrice;
            listener.outer.activity.cartItems.get(listener.outer.rowIndex).customerPriceId = listener.outer.activity.customerPrices.get(position).customerPriceId;
            listener.outer.activity.cartAdapter.notifyDataSetChanged();
        }
        listener.dialog.dismiss();
    }
}

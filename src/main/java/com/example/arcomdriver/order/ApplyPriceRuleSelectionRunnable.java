/*
 * Does the same price update as ApplyCustomerPriceRuleRunnable, but reads the tapped row from
 * filteredPriceItems, the list the adapter shows after a search. PricingRuleItemClickListener
 * chooses it whenever that filtered list is non-empty. It runs on the UI thread, changes the cart
 * line at the owner's index, redraws the cart and dismisses the dialog.
 */
package com.example.arcomdriver.order;

import android.annotation.SuppressLint;

import app.model.CustomerPriceItem;

import java.util.ArrayList;

public final class ApplyPriceRuleSelectionRunnable implements Runnable {
    public final PricingRuleItemClickListener listener;
    public final int position;

    public ApplyPriceRuleSelectionRunnable(PricingRuleItemClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void run() {
        PricingRuleItemClickListener itemListener = this.listener;
        ArrayList<CustomerPriceItem> items = itemListener.owner.activity.filteredPriceItems;
        int index = this.position;
        Activity_CreateOrder order;
        // Matching ids mean the base price applies and the line's customerPriceId is cleared.
        // Different ids apply customerPrice and record the row's cpId on the line.
        if (items.get(index).customerPriceId.equals(itemListener.owner.activity.filteredPriceItems.get(index).cpId)) {
            CustomerPricingRuleDialogRunnable owner = itemListener.owner;
            owner.activity.cartItems.get(owner.index).price = itemListener.owner.activity.filteredPriceItems.get(index).price;
            CustomerPricingRuleDialogRunnable owner1 = itemListener.owner;
            owner1.activity.cartItems.get(owner1.index).customerPriceId = "";
            order = itemListener.owner.activity;
        } else {
            CustomerPricingRuleDialogRunnable owner = itemListener.owner;
            owner.activity.cartItems.get(owner.index).price = itemListener.owner.activity.filteredPriceItems.get(index).customerPrice;
            CustomerPricingRuleDialogRunnable owner1 = itemListener.owner;
            owner1.activity.cartItems.get(owner1.index).customerPriceId = itemListener.owner.activity.filteredPriceItems.get(index).cpId;
            order = itemListener.owner.activity;
        }
        order.cartAdapter.notifyDataSetChanged();
        itemListener.dialog.dismiss();
    }
}

/*
 * Applies a chosen customer pricing rule from the searched (filtered) rule list to one cart row of
 * the invoice activity, then refreshes the cart and closes the pricing dialog.
 */
package com.example.arcomdriver.invoice;

import android.annotation.SuppressLint;

public final class ApplyListRuleRunnable implements Runnable {

    public final RuleItemClickListener clickListener;
    public final int position;

    public ApplyListRuleRunnable(RuleItemClickListener ruleItemClickListener, int pos) {
        this.clickListener = ruleItemClickListener;
        this.position = pos;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void run() {
        // When the line's customer price id (cpId) equals the rule's customerPriceId, the base price is used and the
        // cart row's rule id is cleared; otherwise the rule value and its id are stored.
        if (clickListener.customerPricingLoader.activity.filteredCustomerPrices.get(position).cpId.equals(clickListener.customerPricingLoader.activity.filteredCustomerPrices.get(position).customerPriceId)) {
            clickListener.customerPricingLoader.activity.cartItems.get(clickListener.customerPricingLoader.index).price = clickListener.customerPricingLoader.activity.filteredCustomerPrices.get(position).price;
            // An empty customerPriceId marks the cart row as carrying no rule.
            clickListener.customerPricingLoader.activity.cartItems.get(clickListener.customerPricingLoader.index).customerPriceId = "";
        } else {
            clickListener.customerPricingLoader.activity.cartItems.get(clickListener.customerPricingLoader.index).price = clickListener.customerPricingLoader.activity.filteredCustomerPrices.get(position).customerPrice;
            clickListener.customerPricingLoader.activity.cartItems.get(clickListener.customerPricingLoader.index).customerPriceId = clickListener.customerPricingLoader.activity.filteredCustomerPrices.get(position).customerPriceId;
        }
        // The whole cart is redrawn because the row's price changed; the pricing dialog held by
        // the listener is then dismissed.
        clickListener.customerPricingLoader.activity.cartAdapter.notifyDataSetChanged();
        clickListener.dialog.dismiss();
    }
}

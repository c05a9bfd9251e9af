/*
 * Applies a chosen customer pricing rule from the full, unfiltered rule list to one cart row of
 * the invoice activity, then refreshes the cart and closes the pricing dialog.
 */
package com.example.arcomdriver.invoice;

import android.annotation.SuppressLint;

public final class ApplySearchRuleRunnable implements Runnable {

    public final RuleItemClickListener clickListener;
    public final int position;

    public ApplySearchRuleRunnable(RuleItemClickListener ruleItemClickListener, int pos) {
        this.clickListener = ruleItemClickListener;
        this.position = pos;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void run() {
        // When the line's customer price id (cpId) equals the rule's customerPriceId, the base price is used and the
        // rule id is cleared; otherwise the customer price and its id are stored.
        if (clickListener.customerPricingLoader.activity.customerPrices.get(position).cpId.equals(clickListener.customerPricingLoader.activity.customerPrices.get(position).customerPriceId)) {
            clickListener.customerPricingLoader.activity.cartItems.get(clickListener.customerPricingLoader.index).price = clickListener.customerPricingLoader.activity.customerPrices.get(position).price;
            // The cart row changed here is the one at the loader's index, the adapter position it
            // was created with.
            clickListener.customerPricingLoader.activity.cartItems.get(clickListener.customerPricingLoader.index).customerPriceId = "";
        } else {
            clickListener.customerPricingLoader.activity.cartItems.get(clickListener.customerPricingLoader.index).price = clickListener.customerPricingLoader.activity.customerPrices.get(position).customerPrice;
            clickListener.customerPricingLoader.activity.cartItems.get(clickListener.customerPricingLoader.index).customerPriceId = clickListener.customerPricingLoader.activity.customerPrices.get(position).customerPriceId;
        }
        clickListener.customerPricingLoader.activity.cartAdapter.notifyDataSetChanged();
        clickListener.dialog.dismiss();
    }
}

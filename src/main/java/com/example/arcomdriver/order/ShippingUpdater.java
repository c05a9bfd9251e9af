/*
 * Runnable that reads the shipping input, stores it, shows it after the currency symbol and
 * recomputes the grand total. Example: subtotal 50, tax 4, shipping 6, no discount, deduction or
 * surcharge give 60.0.
 */
package com.example.arcomdriver.order;

import androidx.emoji2.text.WidgetUtils;

public final class ShippingUpdater implements Runnable {
    public final ShippingWatcher outer;

    public ShippingUpdater(ShippingWatcher watcher) {
        this.outer = watcher;
    }

    @Override
    public final void run() {
        try {
            // If reading the input throws NumberFormatException, the stored shipping, its label
            // and the total stay unchanged.
            this.outer.outer.shippingAmount = WidgetUtils.readDouble(this.outer.outer.shippingInput);
        } catch (NumberFormatException e) {
            return;
        }
        this.outer.outer.shippingView.setText(Activity_OrdersHistory.currencySymbol + this.outer.outer.shippingAmount);
        this.outer.outer.totalAmount = this.outer.outer.subtotal + this.outer.outer.taxAmount + this.outer.outer.shippingAmount - this.outer.outer.discountAmount - this.outer.outer.deductionAmount + this.outer.outer.surchargeAmount;
        this.outer.outer.totalView.setText(Activity_OrdersHistory.currencySymbol + this.outer.outer.totalAmount);
    }
}

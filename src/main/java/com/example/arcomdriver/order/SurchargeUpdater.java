/*
 * Runnable that reads the surcharge input, stores it, shows it after the currency symbol and
 * recomputes the grand total. Example: subtotal 80, tax 0, shipping 0, discount 5, deduction 0 and
 * surcharge 3 give 78.0.
 */
package com.example.arcomdriver.order;

import androidx.emoji2.text.WidgetUtils;

public final class SurchargeUpdater implements Runnable {
    public final SurchargeWatcher outer;

    public SurchargeUpdater(SurchargeWatcher watcher) {
        this.outer = watcher;
    }

    @Override
    public final void run() {
        try {
            // If reading the input throws NumberFormatException, the stored surcharge, its label
            // and the total stay unchanged.
            this.outer.outer.surchargeAmount = WidgetUtils.readDouble(this.outer.outer.surchargeInput);
        } catch (NumberFormatException e) {
            return;
        }
        this.outer.outer.surchargeView.setText(Activity_OrdersHistory.currencySymbol + this.outer.outer.surchargeAmount);
        this.outer.outer.totalAmount =  this.outer.outer.subtotal + this.outer.outer.taxAmount + this.outer.outer.shippingAmount - this.outer.outer.discountAmount - this.outer.outer.deductionAmount + this.outer.outer.surchargeAmount;
        this.outer.outer.totalView.setText(Activity_OrdersHistory.currencySymbol + this.outer.outer.totalAmount);
    }
}

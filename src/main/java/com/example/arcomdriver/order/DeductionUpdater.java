/*
 * Runnable that reads the deduction input, stores it, shows it with a leading minus and recomputes
 * the grand total. Example: subtotal 100, tax 8, shipping 5, discount 10, deduction 2 and
 * surcharge 1 give 102.0.
 */
package com.example.arcomdriver.order;

import androidx.emoji2.text.WidgetUtils;

public final class DeductionUpdater implements Runnable {
    public final DeductionWatcher outer;

    public DeductionUpdater(DeductionWatcher watcher) {
        this.outer = watcher;
    }

    @Override
    public final void run() {
        try {
            // If reading the input throws NumberFormatException, the stored deduction, its label
            // and the total are all left as they were.
            this.outer.outer.deductionAmount = WidgetUtils.readDouble(this.outer.outer.deductionInput);
        } catch (NumberFormatException e) {
            return;
        }
        this.outer.outer.deductionView.setText("- " + Activity_OrdersHistory.currencySymbol + this.outer.outer.deductionAmount);
        this.outer.outer.totalAmount = this.outer.outer.subtotal + this.outer.outer.taxAmount + this.outer.outer.shippingAmount - this.outer.outer.discountAmount - this.outer.outer.deductionAmount + this.outer.outer.surchargeAmount;
        this.outer.outer.totalView.setText(Activity_OrdersHistory.currencySymbol + this.outer.outer.totalAmount);
    }
}

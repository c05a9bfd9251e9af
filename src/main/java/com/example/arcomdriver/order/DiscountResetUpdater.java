/*
 * Runnable posted when the discount field is emptied. It sets the discount to zero, recomputes the
 * total from subtotal, tax, shipping, discount, deduction and surcharge, and shows it after the
 * currency symbol.
 */
package com.example.arcomdriver.order;

public final class DiscountResetUpdater implements Runnable {
    public final DiscountWatcher outer;

    public DiscountResetUpdater(DiscountWatcher watcher) {
        this.outer = watcher;
    }

    @Override
    public final void run() {
        this.outer.outer.discountAmount = 0.0;
        this.outer.outer.totalAmount = this.outer.outer.subtotal + this.outer.outer.taxAmount + this.outer.outer.shippingAmount - this.outer.outer.discountAmount - this.outer.outer.deductionAmount + this.outer.outer.surchargeAmount;
        this.outer.outer.totalView.setText(Activity_OrdersHistory.currencySymbol + this.outer.outer.totalAmount);
    }
}

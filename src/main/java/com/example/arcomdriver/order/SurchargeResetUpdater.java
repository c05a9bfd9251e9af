/*
 * Runnable posted when the surcharge field is emptied on the create-order screen. It zeroes the
 * surcharge, rebuilds the total from subtotal, tax, shipping, discount, deduction and surcharge,
 * and shows it after the currency symbol.
 */
package com.example.arcomdriver.order;

public final class SurchargeResetUpdater implements Runnable {
    public final SurchargeWatcher outer;

    public SurchargeResetUpdater(SurchargeWatcher watcher) {
        this.outer = watcher;
    }

    @Override
    public final void run() {
        this.outer.outer.surchargeAmount = 0.0;
        this.outer.outer.totalAmount = this.outer.outer.subtotal + this.outer.outer.taxAmount + this.outer.outer.shippingAmount - this.outer.outer.discountAmount - this.outer.outer.deductionAmount + this.outer.outer.surchargeAmount;
        this.outer.outer.totalView.setText(Activity_OrdersHistory.currencySymbol + this.outer.outer.totalAmount);
    }
}

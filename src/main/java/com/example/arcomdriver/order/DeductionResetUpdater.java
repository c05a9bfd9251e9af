/*
 * Runnable posted when the deduction field is emptied on the create-order screen. It zeroes the
 * deduction, rebuilds the grand total as subtotal plus tax plus shipping minus discount minus
 * deduction plus surcharge, and shows it after the currency symbol.
 */
package com.example.arcomdriver.order;

public final class DeductionResetUpdater implements Runnable {
    public final DeductionWatcher outer;

    public DeductionResetUpdater(DeductionWatcher watcher) {
        this.outer = watcher;
    }

    @Override
    public final void run() {
        this.outer.outer.deductionAmount = 0.0;
        this.outer.outer.totalAmount = this.outer.outer.subtotal + this.outer.outer.taxAmount + this.outer.outer.shippingAmount - this.outer.outer.discountAmount - this.outer.outer.deductionAmount + this.outer.outer.surchargeAmount;
        this.outer.outer.totalView.setText(Activity_OrdersHistory.currencySymbol + this.outer.outer.totalAmount);
    }
}

/*
 * Runnable that turns the discount field into an amount. It stores the raw text in discountText,
 * parses it as a percentage, applies it to the subtotal, shows the amount and recomputes the grand
 * total.
 */
package com.example.arcomdriver.order;

public final class DiscountUpdater implements Runnable {
    public final DiscountWatcher outer;

    public DiscountUpdater(DiscountWatcher watcher) {
        this.outer = watcher;
    }

    @Override
    public final void run() {
        // The raw text is stored before parsing, so it is kept even when parsing fails below.
        this.outer.outer.discountText = this.outer.outer.discountInput.getText().toString();
        DiscountWatcher watcher = this.outer;
        // The discount input is a percentage of the subtotal
        double percent;
        try {
            percent = Double.parseDouble(this.outer.outer.discountInput.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        // Example: subtotal 200 and input "15" give 200 * 15 / 100 = 30.0.
        watcher.outer.discountAmount = watcher.outer.subtotal * percent / 100;
        this.outer.outer.discountView.setText(Activity_OrdersHistory.currencySymbol + this.outer.outer.discountAmount);
        this.outer.outer.totalAmount = this.outer.outer.subtotal + this.outer.outer.taxAmount + this.outer.outer.shippingAmount - this.outer.outer.discountAmount - this.outer.outer.deductionAmount + this.outer.outer.surchargeAmount;
        this.outer.outer.totalView.setText(Activity_OrdersHistory.currencySymbol + this.outer.outer.totalAmount);
    }
}

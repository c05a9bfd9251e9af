package com.example.arcomdriver.order;

import androidx.activity.ScreenUtils;

// Recomputes the discount amount and grand total when the discount percent changes
public final class DiscountPercentUpdateRunnable implements Runnable {

    public final DiscountPercentWatcher watcher;

    public DiscountPercentUpdateRunnable(DiscountPercentWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public final void run() {
        watcher.activity.discountPercentText = watcher.activity.discountPercentInput.getText().toString();
        // Example: subtotal 200 at 5 percent gives a discount of 10.00; non-numeric text such as
        // "." leaves the amounts as they are.
        try {
            watcher.activity.discountAmount = (watcher.activity.subtotal
                    * Double.parseDouble(watcher.activity.discountPercentInput.getText().toString())) / 100.0;
        } catch (NumberFormatException e) {
            return;
        }
        ScreenUtils.setAmountText(watcher.activity.discountAmount,
                new StringBuilder().append(Activity_OrdersHistory.currencySymbol),
                watcher.activity.discountView);
        // Grand total is subtotal + tax + charge - discount - deduction + addition; every runnable
        // uses this same formula.
        watcher.activity.grandTotal = watcher.activity.subtotal + watcher.activity.taxAmount
                + watcher.activity.chargeAmount - watcher.activity.discountAmount
                - watcher.activity.deductionAmount + watcher.activity.additionAmount;
        ScreenUtils.setAmountText(watcher.activity.grandTotal,
                new StringBuilder().append(Activity_OrdersHistory.currencySymbol),
                watcher.activity.totalView);
    }
}

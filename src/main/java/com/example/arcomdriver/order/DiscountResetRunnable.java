/*
 * Clears the discount amount on the activity reached through the percent watcher, recomputes the
 * grand total from all six amounts and writes it to the total view.
 */
package com.example.arcomdriver.order;

import androidx.activity.ScreenUtils;

// Resets the discount to zero and recalculates the grand total
public final class DiscountResetRunnable implements Runnable {

    public final DiscountPercentWatcher watcher;

    public DiscountResetRunnable(DiscountPercentWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public final void run() {
        // Zeroing comes first because the formula below reads discountAmount back, so the cleared
        // discount drops out of the total.
        watcher.activity.discountAmount = 0.0;
        watcher.activity.grandTotal = watcher.activity.subtotal + watcher.activity.taxAmount
                + watcher.activity.chargeAmount - watcher.activity.discountAmount
                - watcher.activity.deductionAmount + watcher.activity.additionAmount;
        ScreenUtils.setAmountText(watcher.activity.grandTotal,
                new StringBuilder().append(Activity_OrdersHistory.currencySymbol),
                watcher.activity.totalView);
    }
}

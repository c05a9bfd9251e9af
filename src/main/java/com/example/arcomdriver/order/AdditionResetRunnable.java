/*
 * Clears the addition on the order activity reached through the watcher, recomputes the grand
 * total from all six amounts and writes it to the total view.
 */
package com.example.arcomdriver.order;

import androidx.activity.ScreenUtils;

// Resets the addition to zero and recalculates the grand total
public final class AdditionResetRunnable implements Runnable {

    public final AdditionWatcher watcher;

    public AdditionResetRunnable(AdditionWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public final void run() {
        // Zeroing comes first because the formula below reads additionAmount back, so the cleared
        // addition drops out of the total.
        watcher.activity.additionAmount = 0.0;
        watcher.activity.grandTotal = watcher.activity.subtotal + watcher.activity.taxAmount
                + watcher.activity.chargeAmount - watcher.activity.discountAmount
                - watcher.activity.deductionAmount + watcher.activity.additionAmount;
        ScreenUtils.setAmountText(watcher.activity.grandTotal,
                new StringBuilder().append(Activity_OrdersHistory.currencySymbol),
                watcher.activity.totalView);
    }
}

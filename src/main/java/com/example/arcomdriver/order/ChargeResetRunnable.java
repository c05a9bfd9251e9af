/*
 * Clears the charge on the order activity reached through the watcher, recomputes the grand total
 * from all six amounts and writes it to the total view.
 */
package com.example.arcomdriver.order;

import androidx.activity.ScreenUtils;

// Resets the charge to zero and recalculates the grand total
public final class ChargeResetRunnable implements Runnable {

    public final ChargeWatcher watcher;

    public ChargeResetRunnable(ChargeWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public final void run() {
        // Zeroing comes first because the formula below reads chargeAmount back, so the cleared
        // charge drops out of the total.
        watcher.activity.chargeAmount = 0.0;
        watcher.activity.grandTotal = watcher.activity.subtotal + watcher.activity.taxAmount
                + watcher.activity.chargeAmount - watcher.activity.discountAmount
                - watcher.activity.deductionAmount + watcher.activity.additionAmount;
        ScreenUtils.setAmountText(watcher.activity.grandTotal,
                new StringBuilder().append(Activity_OrdersHistory.currencySymbol),
                watcher.activity.totalView);
    }
}

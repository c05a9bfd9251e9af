/*
 * Clears the deduction on the order activity reached through the watcher, recomputes the grand
 * total from all six amounts and writes it to the total view.
 */
package com.example.arcomdriver.order;

import androidx.activity.ScreenUtils;

// Resets the deduction to zero and recalculates the grand total
public final class DeductionResetRunnable implements Runnable {

    public final DeductionWatcher watcher;

    public DeductionResetRunnable(DeductionWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public final void run() {
        // Zeroing comes first because the formula below reads deductionAmount back, so the cleared
        // deduction drops out of the total.
        watcher.activity.deductionAmount = 0.0;
        watcher.activity.grandTotal = watcher.activity.subtotal + watcher.activity.taxAmount
                + watcher.activity.chargeAmount - watcher.activity.discountAmount
                - watcher.activity.deductionAmount + watcher.activity.additionAmount;
        ScreenUtils.setAmountText(watcher.activity.grandTotal,
                new StringBuilder().append(Activity_OrdersHistory.currencySymbol),
                watcher.activity.totalView);
    }
}

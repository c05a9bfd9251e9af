/*
 * Parses the deduction input, stores it on the activity and shows it in the deduction view with a
 * leading "- " before the currency symbol, then recomputes and shows the grand total.
 */
package com.example.arcomdriver.order;

import androidx.activity.ScreenUtils;


// Updates the deduction amount and grand total
public final class DeductionUpdateRunnable implements Runnable {

    public final DeductionWatcher watcher;

    public DeductionUpdateRunnable(DeductionWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public final void run() {
        try {
            watcher.activity.deductionAmount = androidx.emoji2.text.WidgetUtils.readDouble(watcher.activity.deductionInput);
        } catch (NumberFormatException e) {
            // On a NumberFormatException the run stops here, leaving the stored deduction, both
            // views and the total unchanged.
            return;
        }
        ScreenUtils.setAmountText(watcher.activity.deductionAmount,
                new StringBuilder("- ").append(Activity_OrdersHistory.currencySymbol),
                watcher.activity.deductionView);
        // Example: subtotal 100, tax 10, deduction 2 and all other amounts 0 give 108.
        watcher.activity.grandTotal = watcher.activity.subtotal + watcher.activity.taxAmount
                + watcher.activity.chargeAmount - watcher.activity.discountAmount
                - watcher.activity.deductionAmount + watcher.activity.additionAmount;
        ScreenUtils.setAmountText(watcher.activity.grandTotal,
                new StringBuilder().append(Activity_OrdersHistory.currencySymbol),
                watcher.activity.totalView);
    }
}

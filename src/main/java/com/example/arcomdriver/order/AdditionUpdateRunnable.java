/*
 * Parses the addition input, stores it on the activity and shows it in the addition view, then
 * recomputes the grand total and shows it in the total view.
 */
package com.example.arcomdriver.order;

import androidx.activity.ScreenUtils;


// Updates the addition amount and grand total
public final class AdditionUpdateRunnable implements Runnable {

    public final AdditionWatcher watcher;

    public AdditionUpdateRunnable(AdditionWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public final void run() {
        try {
            watcher.activity.additionAmount = androidx.emoji2.text.WidgetUtils.readDouble(watcher.activity.additionInput);
        } catch (NumberFormatException e) {
            // On a NumberFormatException the run stops here, so the stored addition, both views
            // and the grand total keep their earlier values.
            return;
        }
        ScreenUtils.setAmountText(watcher.activity.additionAmount,
                new StringBuilder().append(Activity_OrdersHistory.currencySymbol),
                watcher.activity.additionView);
        // Example: subtotal 100, tax 10, charge 5, discount 3, deduction 2 and addition 4 give
        // 114.
        watcher.activity.grandTotal = watcher.activity.subtotal + watcher.activity.taxAmount
                + watcher.activity.chargeAmount - watcher.activity.discountAmount
                - watcher.activity.deductionAmount + watcher.activity.additionAmount;
        ScreenUtils.setAmountText(watcher.activity.grandTotal,
                new StringBuilder().append(Activity_OrdersHistory.currencySymbol),
                watcher.activity.totalView);
    }
}

/*
 * Parses the charge input, stores it on the activity and shows it in the charge view, then
 * recomputes the grand total and shows it in the total view.
 */
package com.example.arcomdriver.order;

import androidx.activity.ScreenUtils;


// Updates the charge amount and grand total
public final class ChargeUpdateRunnable implements Runnable {

    public final ChargeWatcher watcher;

    public ChargeUpdateRunnable(ChargeWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public final void run() {
        try {
            watcher.activity.chargeAmount = androidx.emoji2.text.WidgetUtils.readDouble(watcher.activity.chargeInput);
        } catch (NumberFormatException e) {
            // On a NumberFormatException the run stops here, so the stored charge, both views and
            // the grand total keep their earlier values.
            return;
        }
        ScreenUtils.setAmountText(watcher.activity.chargeAmount,
                new StringBuilder().append(Activity_OrdersHistory.currencySymbol),
                watcher.activity.chargeView);
        // Example: subtotal 200, tax 20, charge 15, discount 10, deduction 5 and addition 0 give
        // 220.
        watcher.activity.grandTotal = watcher.activity.subtotal + watcher.activity.taxAmount
                + watcher.activity.chargeAmount - watcher.activity.discountAmount
                - watcher.activity.deductionAmount + watcher.activity.additionAmount;
        ScreenUtils.setAmountText(watcher.activity.grandTotal,
                new StringBuilder().append(Activity_OrdersHistory.currencySymbol),
                watcher.activity.totalView);
    }
}

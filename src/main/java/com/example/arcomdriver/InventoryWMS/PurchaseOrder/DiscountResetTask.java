/*
 * Posted by DiscountWatcher when the discount box is cleared: it zeroes discountAmount and
 * rebuilds grandTotal as subTotal + taxAmount + shippingAmount, then shows it as the payable
 * amount.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import app.sync.AppUtils;

public final class DiscountResetTask implements Runnable {
    private final DiscountWatcher watcher;

    public DiscountResetTask(DiscountWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void run() {
        Activity_CreatePO activity = watcher.activity;
        activity.discountAmount = 0.00;
        activity.grandTotal = ((activity.subTotal + activity.taxAmount + activity.shippingAmount) - (activity.discountAmount));
        activity.payableAmountText.setText(activity.currencySymbol + AppUtils.formatAmount(activity.grandTotal));
    }
}

/*
 * Posted by ShippingWatcher when the shipping box is cleared: it zeroes shippingAmount and
 * rebuilds grandTotal as subTotal + taxAmount − discountAmount for the payable label.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import app.sync.AppUtils;

public final class ShippingResetTask implements Runnable {
    private final ShippingWatcher watcher;

    public ShippingResetTask(ShippingWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void run() {
        Activity_CreatePO activity = watcher.activity;
        activity.shippingAmount = 0.00;
        activity.grandTotal = ((activity.subTotal + activity.taxAmount + activity.shippingAmount) - (activity.discountAmount));
        activity.payableAmountText.setText(activity.currencySymbol + AppUtils.formatAmount(activity.grandTotal));
    }
}

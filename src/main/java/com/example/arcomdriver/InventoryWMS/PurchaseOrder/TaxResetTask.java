/*
 * Posted by TaxWatcher when the tax box is cleared: it zeroes taxAmount and rebuilds grandTotal as
 * subTotal + shippingAmount − discountAmount for the payable label.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import app.sync.AppUtils;

public final class TaxResetTask implements Runnable {
    private final TaxWatcher watcher;

    public TaxResetTask(TaxWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void run() {
        Activity_CreatePO activity = watcher.activity;
        activity.taxAmount = 0.00;
        activity.grandTotal = ((activity.subTotal + activity.taxAmount + activity.shippingAmount) - (activity.discountAmount));
        activity.payableAmountText.setText(activity.currencySymbol + AppUtils.formatAmount(activity.grandTotal));
    }
}

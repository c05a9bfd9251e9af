package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import app.sync.AppUtils;

/**
 * Posted by ShippingWatcher while the box has text and subTotal is positive; it takes the box as
 * an absolute amount, not a percentage.
 */
public final class ShippingUpdateTask implements Runnable {
    private final ShippingWatcher watcher;

    public ShippingUpdateTask(ShippingWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void run() {
        Activity_CreatePO activity = watcher.activity;
        // "12.5" gives a shippingAmount of 12.5, added straight to grandTotal; text that is not a
        // number makes parseDouble throw.
        double shipAmt = Double.parseDouble(activity.shippingChargeEdit.getText().toString());
        activity.shippingAmount = shipAmt;
        activity.shippingChargeText.setText(activity.currencySymbol + AppUtils.formatAmount(activity.shippingAmount));
        activity.grandTotal = ((activity.subTotal + activity.taxAmount + activity.shippingAmount) - (activity.discountAmount));
        activity.payableAmountText.setText(activity.currencySymbol + AppUtils.formatAmount(activity.grandTotal));
    }
}

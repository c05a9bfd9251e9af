/*
 * Posted by DiscountWatcher while the discount box has text and subTotal is positive; it turns the
 * box's percentage into discountAmount and updates the discount and payable labels.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import app.sync.AppUtils;

public final class DiscountUpdateTask implements Runnable {
    private final DiscountWatcher watcher;

    public DiscountUpdateTask(DiscountWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void run() {
        Activity_CreatePO activity = watcher.activity;
        // With subTotal 250 and the text "10", discountAmount is 25 and grandTotal drops by 25;
        // text that is not a number makes parseDouble throw.
        activity.discountAmount = (activity.subTotal * Double.parseDouble(activity.discountEdit.getText().toString())) / 100;
        activity.discountText.setText(activity.currencySymbol + AppUtils.formatAmount(activity.discountAmount));
        activity.grandTotal = ((activity.subTotal + activity.taxAmount + activity.shippingAmount) - (activity.discountAmount));
        activity.payableAmountText.setText(activity.currencySymbol + AppUtils.formatAmount(activity.grandTotal));
    }
}

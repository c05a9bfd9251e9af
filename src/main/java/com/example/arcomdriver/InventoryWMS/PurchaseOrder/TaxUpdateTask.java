package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import app.sync.AppUtils;

/**
 * Posted by TaxWatcher while the tax box has text and taxableTotal is positive; it computes tax
 * only when taxEnabled is "true", which the activity's inline watcher sets first.
 */
public final class TaxUpdateTask implements Runnable {
    private final TaxWatcher watcher;

    public TaxUpdateTask(TaxWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void run() {
        Activity_CreatePO activity = watcher.activity;
        if (activity.taxEnabled.equals("true")) {
            // With taxableTotal 200 and the text "8", taxAmount is 16, and grandTotal is rebuilt
            // with it.
            activity.taxAmount = (activity.taxableTotal * Double.parseDouble(activity.taxEdit.getText().toString())) / 100;
            activity.taxText.setText(activity.currencySymbol + AppUtils.formatAmount(activity.taxAmount));
            activity.grandTotal = ((activity.subTotal + activity.taxAmount + activity.shippingAmount) - (activity.discountAmount));
            activity.payableAmountText.setText(activity.currencySymbol + AppUtils.formatAmount(activity.grandTotal));
        } else {
            activity.taxText.setText(activity.currencySymbol + "0.00");
        }
    }
}

/*
 * Applies the tax percentage from the tax field to the total of the selected items and redraws the
 * tax and payable amounts; TaxWatcher posts it while the selected total is above zero.
 */
package com.example.arcomdriver.route;

import androidx.activity.ScreenUtils;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji2.text.WidgetUtils;

import com.example.arcomdriver.order.Activity_OrdersHistory;

public final class TaxUpdater implements Runnable {
    public final TaxWatcher watcher;

    @Override
    public final void run() {
        // Exact, case-sensitive string match; any other value shows 0.00 tax and leaves taxAmount
        // and the grand total as they were.
        if (watcher.route.customerTaxable.equals("true")) {
            double taxPercent;
            try {
                taxPercent = Double.parseDouble(watcher.route.taxEdit.getText().toString());
            } catch (NumberFormatException e) {
                // A lone "." or "-" counts as 0.
                taxPercent = 0;
            }
            // The base is selectedTotal, while the grand total below adds subTotal; for example 8
            // on a selected total of 250 gives a tax of 20.
            watcher.route.taxAmount = taxPercent * watcher.route.selectedTotal / 100D;
            AppCompatTextView appcompattextview = watcher.route.taxView;
            StringBuilder stringbuilder = new StringBuilder();
            stringbuilder.append(Activity_OrdersHistory.currencySymbol);
            ScreenUtils.setAmountText(watcher.route.taxAmount, stringbuilder, appcompattextview);
            // With subtotal 250, that tax of 20, shipping 5 and discount 25, the payable amount is
            // 250.
            watcher.route.grandTotal = (watcher.route.subTotal + watcher.route.taxAmount + watcher.route.shippingCharge) - watcher.route.discountAmount;
            AppCompatTextView appcompattextview1 = watcher.route.payableAmountView;
            StringBuilder stringbuilder1 = new StringBuilder();
            stringbuilder1.append(Activity_OrdersHistory.currencySymbol);
            ScreenUtils.setAmountText(watcher.route.grandTotal, stringbuilder1, appcompattextview1);
        } else {
            AppCompatTextView appcompattextview2 = watcher.route.taxView;
            WidgetUtils.setJoinedText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, "0.00", appcompattextview2);
        }
    }

    public TaxUpdater(TaxWatcher watcher) {
        this.watcher = watcher;
    }
}

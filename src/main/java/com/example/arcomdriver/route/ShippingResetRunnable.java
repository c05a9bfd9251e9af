/*
 * Resets shipping after the shipping field is cleared: shippingCharge becomes 0, grandTotal
 * becomes selectedTotal and the payable view shows selectedTotal. The payable text is the raw
 * double, such as "100.0", not passed through AppUtils.formatAmount.
 */
package com.example.arcomdriver.route;

import com.example.arcomdriver.order.Activity_OrdersHistory;

public final class ShippingResetRunnable implements Runnable {
    public final ShippingTextWatcher textWatcher;

    public ShippingResetRunnable(ShippingTextWatcher shippingTextWatcher) {
        this.textWatcher = shippingTextWatcher;
    }

    @Override
    public void run() {
        ShippingTextWatcher watcher = textWatcher;
        watcher.parser.routeHolder.activity.shippingCharge = 0.0;
        double tot = 0.0;
        Activity_GenerateInvoiceRoute activity = watcher.parser.routeHolder.activity;
        activity.grandTotal = activity.selectedTotal + tot;
        activity.payableAmountView.setText(Activity_OrdersHistory.currencySymbol + watcher.parser.routeHolder.activity.selectedTotal);
    }
}

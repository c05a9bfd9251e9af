/*
 * Takes the shipping charge typed into the route screen's field, shows it, and recomputes the
 * payable amount from it; ChargeWatcher posts it when the field is non-empty and the subtotal is
 * above zero.
 */
package com.example.arcomdriver.route;

import androidx.activity.ScreenUtils;
import androidx.appcompat.widget.AppCompatTextView;

import com.example.arcomdriver.order.Activity_CreateOrder;
import com.example.arcomdriver.order.Activity_OrdersHistory;


public final class ChargeUpdater implements Runnable {
    public final ChargeWatcher watcher;

    @Override
    public final void run() {
        // Stored before the grand total is computed below, since that formula reads this field.
        watcher.route.shippingCharge = Activity_CreateOrder.amount(watcher.route.shippingChargeEdit);
        AppCompatTextView appcompattextview = watcher.route.shippingChargeView;
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append(Activity_OrdersHistory.currencySymbol);
        ScreenUtils.setAmountText(watcher.route.shippingCharge, stringbuilder, appcompattextview);
        // Same formula as the other updaters; subtotal 200, tax 10, shipping 15 and discount 20
        // give 205.
        watcher.route.grandTotal = (watcher.route.subTotal + watcher.route.taxAmount + watcher.route.shippingCharge) - watcher.route.discountAmount;
        AppCompatTextView appcompattextview1 = watcher.route.payableAmountView;
        StringBuilder stringbuilder1 = new StringBuilder();
        stringbuilder1.append(Activity_OrdersHistory.currencySymbol);
        ScreenUtils.setAmountText(watcher.route.grandTotal, stringbuilder1, appcompattextview1);
    }

    public ChargeUpdater(ChargeWatcher watcher) {
        this.watcher = watcher;
    }
}

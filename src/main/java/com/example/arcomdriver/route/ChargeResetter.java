/*
 * Clears the shipping charge once its field is emptied and redraws the payable total without it;
 * ChargeWatcher posts it to the UI thread.
 */
package com.example.arcomdriver.route;

import androidx.activity.ScreenUtils;
import androidx.appcompat.widget.AppCompatTextView;

import com.example.arcomdriver.order.Activity_OrdersHistory;

public final class ChargeResetter implements Runnable {
    public final ChargeWatcher watcher;

    @Override
    public final void run() {
        watcher.route.shippingCharge = 0.0D;
        // Grand total is subtotal plus tax plus shipping minus discount; with subtotal 200, tax 10
        // and discount 20 this now gives 190.
        watcher.route.grandTotal = (watcher.route.subTotal + watcher.route.taxAmount + watcher.route.shippingCharge) - watcher.route.discountAmount;
        AppCompatTextView appcompattextview = watcher.route.payableAmountView;
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append(Activity_OrdersHistory.currencySymbol);
        ScreenUtils.setAmountText(watcher.route.grandTotal, stringbuilder, appcompattextview);
    }

    public ChargeResetter(ChargeWatcher watcher) {
        this.watcher = watcher;
    }
}

/*
 * Clears the discount once its field is emptied and redraws the payable amount without it;
 * DiscountWatcher posts it to the UI thread.
 */
package com.example.arcomdriver.route;

import androidx.activity.ScreenUtils;
import androidx.appcompat.widget.AppCompatTextView;

import com.example.arcomdriver.order.Activity_OrdersHistory;

public final class DiscountResetter implements Runnable {
    public final DiscountWatcher watcher;

    @Override
    public final void run() {
        watcher.route.discountAmount = 0.0D;
        // With subtotal 200, tax 10 and shipping 5, a former discount of 20 is dropped, so the
        // total rises from 195 to 215.
        watcher.route.grandTotal = (watcher.route.subTotal + watcher.route.taxAmount + watcher.route.shippingCharge) - watcher.route.discountAmount;
        AppCompatTextView appcompattextview = watcher.route.payableAmountView;
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append(Activity_OrdersHistory.currencySymbol);
        ScreenUtils.setAmountText(watcher.route.grandTotal, stringbuilder, appcompattextview);
    }

    public DiscountResetter(DiscountWatcher watcher) {
        this.watcher = watcher;
    }
}

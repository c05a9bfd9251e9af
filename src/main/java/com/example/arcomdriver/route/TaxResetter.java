/*
 * Drops tax from the payable total after the tax field is emptied, recomputing and redrawing the
 * grand total; TaxWatcher posts it to the UI thread.
 */
package com.example.arcomdriver.route;

import androidx.activity.ScreenUtils;
import androidx.appcompat.widget.AppCompatTextView;

import com.example.arcomdriver.order.Activity_OrdersHistory;

public final class TaxResetter implements Runnable {
    public final TaxWatcher watcher;

    @Override
    public final void run() {
        watcher.route.taxAmount = 0.0D;
        // With subtotal 200, shipping 5 and discount 20, removing a tax of 16 takes the total from
        // 201 to 185.
        watcher.route.grandTotal = (watcher.route.subTotal + watcher.route.taxAmount + watcher.route.shippingCharge) - watcher.route.discountAmount;
        AppCompatTextView appcompattextview = watcher.route.payableAmountView;
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append(Activity_OrdersHistory.currencySymbol);
        ScreenUtils.setAmountText(watcher.route.grandTotal, stringbuilder, appcompattextview);
    }

    public TaxResetter(TaxWatcher watcher) {
        this.watcher = watcher;
    }
}

/*
 * Turns the percentage typed in the discount field into an amount off the subtotal, shows it, and
 * recomputes the payable total; DiscountWatcher posts it for non-empty text while the subtotal is
 * above zero.
 */
package com.example.arcomdriver.route;

import androidx.activity.ScreenUtils;
import androidx.appcompat.widget.AppCompatTextView;

import com.example.arcomdriver.order.Activity_CreateOrder;
import com.example.arcomdriver.order.Activity_OrdersHistory;

public final class DiscountUpdater implements Runnable {
    public final DiscountWatcher watcher;

    @Override
    public final void run() {
        // A lone "." or "-" counts as 0; for example 10 on a subtotal of 200 gives a discount
        // of 20.
        watcher.route.discountAmount = watcher.route.subTotal * Activity_CreateOrder.amount(watcher.route.discountEdit) / 100D;
        AppCompatTextView appcompattextview = watcher.route.discountView;
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append(Activity_OrdersHistory.currencySymbol);
        // The label shows the amount taken off, not the percentage typed.
        ScreenUtils.setAmountText(watcher.route.discountAmount, stringbuilder, appcompattextview);
        // Uses the discount just stored; with subtotal 200, tax 16, shipping 5 and a discount of
        // 20 the payable amount is 201.
        watcher.route.grandTotal = (watcher.route.subTotal + watcher.route.taxAmount + watcher.route.shippingCharge) - watcher.route.discountAmount;
        AppCompatTextView appcompattextview1 = watcher.route.payableAmountView;
        StringBuilder stringbuilder1 = new StringBuilder();
        stringbuilder1.append(Activity_OrdersHistory.currencySymbol);
        ScreenUtils.setAmountText(watcher.route.grandTotal, stringbuilder1, appcompattextview1);
    }

    public DiscountUpdater(DiscountWatcher watcher) {
        this.watcher = watcher;
    }
}

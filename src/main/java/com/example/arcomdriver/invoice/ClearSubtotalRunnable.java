/*
 * Runs when the subtotal field is emptied. It zeroes subtotalAmount, then recomputes and shows the
 * grand total.
 */
package com.example.arcomdriver.invoice;

import androidx.activity.ScreenUtils;
import com.example.arcomdriver.order.Activity_OrdersHistory;

// Zeroes the subtotal and updates the grand total view
public final class ClearSubtotalRunnable implements Runnable {
    public final SubtotalFieldWatcher watcher;

    public ClearSubtotalRunnable(SubtotalFieldWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void run() {
        watcher.invoice.subtotalAmount = 0;
        watcher.invoice.grandTotal = watcher.invoice.itemsTotal + watcher.invoice.taxTotal + watcher.invoice.subtotalAmount
                - watcher.invoice.discountTotal - watcher.invoice.lineDiscount + watcher.invoice.chargeAmount;
        ScreenUtils.setAmountText(watcher.invoice.grandTotal, new StringBuilder().append(Activity_OrdersHistory.currencySymbol), watcher.invoice.grandTotalView);
    }
}

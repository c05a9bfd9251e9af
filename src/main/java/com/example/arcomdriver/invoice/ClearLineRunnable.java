/*
 * Runs when the line-discount field is emptied. It zeroes lineDiscount, then recomputes and shows
 * the grand total.
 */
package com.example.arcomdriver.invoice;

import androidx.activity.ScreenUtils;
import com.example.arcomdriver.order.Activity_OrdersHistory;

// Zeroes the line discount and updates the grand total view
public final class ClearLineRunnable implements Runnable {
    public final LineFieldWatcher watcher;

    public ClearLineRunnable(LineFieldWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void run() {
        // Must come before the formula, which subtracts lineDiscount; with items 100, tax 8,
        // discount 5 and charge 10 the total becomes 113.
        watcher.invoice.lineDiscount = 0;
        watcher.invoice.grandTotal = watcher.invoice.itemsTotal + watcher.invoice.taxTotal + watcher.invoice.subtotalAmount
                - watcher.invoice.discountTotal - watcher.invoice.lineDiscount + watcher.invoice.chargeAmount;
        ScreenUtils.setAmountText(watcher.invoice.grandTotal, new StringBuilder().append(Activity_OrdersHistory.currencySymbol), watcher.invoice.grandTotalView);
    }
}

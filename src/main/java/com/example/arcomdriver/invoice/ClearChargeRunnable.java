/*
 * Runs when the charge field is emptied. It zeroes chargeAmount and then recomputes and shows the
 * grand total from the shared amount fields.
 */
package com.example.arcomdriver.invoice;

import androidx.activity.ScreenUtils;
import com.example.arcomdriver.order.Activity_OrdersHistory;

// Zeroes the charge and updates the grand total view
public final class ClearChargeRunnable implements Runnable {
    public final ChargeFieldWatcher watcher;

    public ClearChargeRunnable(ChargeFieldWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void run() {
        watcher.invoice.chargeAmount = 0;
        watcher.invoice.grandTotal = watcher.invoice.itemsTotal + watcher.invoice.taxTotal + watcher.invoice.subtotalAmount
                - watcher.invoice.discountTotal - watcher.invoice.lineDiscount + watcher.invoice.chargeAmount;
        ScreenUtils.setAmountText(watcher.invoice.grandTotal, new StringBuilder().append(Activity_OrdersHistory.currencySymbol), watcher.invoice.grandTotalView);
    }
}

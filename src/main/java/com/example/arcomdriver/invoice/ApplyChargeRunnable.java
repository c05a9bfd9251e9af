/*
 * Runs on the create-invoice screen when the charge field holds text and the items total is
 * positive. It stores the parsed charge, shows it, and recomputes the grand total from the six
 * amount fields that all the apply and clear runnables share.
 */
package com.example.arcomdriver.invoice;

import androidx.activity.ScreenUtils;
import com.example.arcomdriver.order.Activity_OrdersHistory;

// Parses the entered charge and updates the charge and grand total views
public final class ApplyChargeRunnable implements Runnable {
    public final ChargeFieldWatcher watcher;

    public ApplyChargeRunnable(ChargeFieldWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void run() {
        watcher.invoice.chargeAmount = androidx.emoji2.text.WidgetUtils.readDouble(watcher.invoice.chargeInput);
        ScreenUtils.setAmountText(watcher.invoice.chargeAmount, new StringBuilder().append(Activity_OrdersHistory.currencySymbol), watcher.invoice.chargeView);

        // Example: items 100, tax 8, subtotal 0, discount 5, line discount 2 and charge 10 give
        // 100 + 8 + 0 - 5 - 2 + 10 = 111.
        watcher.invoice.grandTotal = watcher.invoice.itemsTotal + watcher.invoice.taxTotal + watcher.invoice.subtotalAmount
                - watcher.invoice.discountTotal - watcher.invoice.lineDiscount + watcher.invoice.chargeAmount;
        ScreenUtils.setAmountText(watcher.invoice.grandTotal, new StringBuilder().append(Activity_OrdersHistory.currencySymbol), watcher.invoice.grandTotalView);
    }
}

/*
 * Stores the parsed subtotal entry, shows it, and recomputes the grand total. The subtotal is
 * added on top of itemsTotal and does not replace it.
 */
package com.example.arcomdriver.invoice;

import androidx.activity.ScreenUtils;
import com.example.arcomdriver.order.Activity_OrdersHistory;

// Parses the entered subtotal and updates the subtotal and grand total views
public final class ApplySubtotalRunnable implements Runnable {
    public final SubtotalFieldWatcher watcher;

    public ApplySubtotalRunnable(SubtotalFieldWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void run() {
        watcher.invoice.subtotalAmount = androidx.emoji2.text.WidgetUtils.readDouble(watcher.invoice.subtotalInput);
        ScreenUtils.setAmountText(watcher.invoice.subtotalAmount, new StringBuilder().append(Activity_OrdersHistory.currencySymbol), watcher.invoice.subtotalView);

        // Example: items 100, tax 8, subtotal 20, discount 5, line discount 2 and charge 10 give
        // 131. The charge or line runnable would produce the same figure, since all of them read
        // the same six fields.
        watcher.invoice.grandTotal = watcher.invoice.itemsTotal + watcher.invoice.taxTotal + watcher.invoice.subtotalAmount
                - watcher.invoice.discountTotal - watcher.invoice.lineDiscount + watcher.invoice.chargeAmount;
        ScreenUtils.setAmountText(watcher.invoice.grandTotal, new StringBuilder().append(Activity_OrdersHistory.currencySymbol), watcher.invoice.grandTotalView);
    }
}

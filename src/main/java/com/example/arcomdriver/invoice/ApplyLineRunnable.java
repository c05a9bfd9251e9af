/*
 * Counterpart of the charge runnable for the line discount: it stores the parsed value, shows it,
 * and recomputes the grand total with the formula shared by the invoice runnables.
 */
package com.example.arcomdriver.invoice;

import androidx.activity.ScreenUtils;
import com.example.arcomdriver.order.Activity_OrdersHistory;

// Parses the entered line discount and updates the line discount and grand total views
public final class ApplyLineRunnable implements Runnable {
    public final LineFieldWatcher watcher;

    public ApplyLineRunnable(LineFieldWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void run() {
        watcher.invoice.lineDiscount = androidx.emoji2.text.WidgetUtils.readDouble(watcher.invoice.lineDiscountInput);
        // The "- " prefix only marks the shown amount as a deduction; lineDiscount itself stays as
        // entered and is subtracted below.
        StringBuilder lineDiscPrefix = new StringBuilder().append("- ").append(Activity_OrdersHistory.currencySymbol);
        ScreenUtils.setAmountText(watcher.invoice.lineDiscount, lineDiscPrefix, watcher.invoice.lineDiscountView);

        // Raising the line discount lowers the total: with items 100, tax 8, discount 5 and charge
        // 10, going from 2 to 12 drops the total from 111 to 101.
        watcher.invoice.grandTotal = watcher.invoice.itemsTotal + watcher.invoice.taxTotal + watcher.invoice.subtotalAmount
                - watcher.invoice.discountTotal - watcher.invoice.lineDiscount + watcher.invoice.chargeAmount;
        ScreenUtils.setAmountText(watcher.invoice.grandTotal, new StringBuilder().append(Activity_OrdersHistory.currencySymbol), watcher.invoice.grandTotalView);
    }
}

/*
 * Reads the typed tax amount and shows it, then recomputes the grand total and shows it as a
 * credit. The text "null" instead zeroes the tax and empties the field.
 */
package com.example.arcomdriver.salesreturn;

import app.sync.AppUtils;
import util.LogUtil;

import com.example.arcomdriver.order.Activity_OrdersHistory;

public final class TaxUpdateRunnable implements Runnable {
    public final TaxTextWatcher watcher;

    public TaxUpdateRunnable(TaxTextWatcher watcher) {
        this.watcher = watcher;
    }

    @Override public final void run() {
        // Text "null" resets the tax to 0 and clears the field; a lone "." counts as 0 and stays.
        if (!androidx.appcompat.widget.ViewHelper.hasText(watcher.activity.taxInput, "null")) {
            watcher.activity.taxAmount = androidx.appcompat.widget.ViewHelper.hasText(watcher.activity.taxInput, ".") ? 0 : androidx.emoji2.text.WidgetUtils.readDouble(watcher.activity.taxInput);
            // A positive tax is labelled with a leading "- " before the currency symbol; zero gets
            // only the symbol.
            androidx.activity.ScreenUtils.setAmountText(
                    watcher.activity.taxAmount,
                    (watcher.activity.taxAmount > 0 ? new StringBuilder("- ") : new StringBuilder())
                            .append(Activity_OrdersHistory.currencySymbol),
                    watcher.activity.taxAmountView
            );

            // Subtotal 100, freight 10, discount 5 and tax 8 give 113, shown as "-" plus the
            // symbol plus the formatted amount.
            watcher.activity.grandTotal = (watcher.activity.subtotal + watcher.activity.freight - watcher.activity.discountAmount + watcher.activity.taxAmount);
            String totalText;
            if (String.valueOf(watcher.activity.grandTotal).startsWith("-")) {
                totalText = Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(watcher.activity.grandTotal);
                watcher.activity.grandTotalView.setText(totalText);
            } else {
                totalText = "-" + Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(watcher.activity.grandTotal);
                watcher.activity.grandTotalView.setText(totalText);
            }
        } else {
            // On this path grandTotal and the labels are not recomputed; only the tax is zeroed
            // and the field emptied.
            watcher.activity.taxAmount = 0;
            watcher.activity.taxInput.setText("");
        }
    }
}

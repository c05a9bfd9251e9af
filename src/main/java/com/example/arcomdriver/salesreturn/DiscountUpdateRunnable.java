/*
 * Reads the discount typed into the activity's discount field and shows it. It then recomputes the
 * grand total and shows it as a credit amount.
 */
package com.example.arcomdriver.salesreturn;

import app.sync.AppUtils;
import util.LogUtil;

import com.example.arcomdriver.order.Activity_OrdersHistory;

public final class DiscountUpdateRunnable implements Runnable {

    public final DiscountTextWatcher watcher;

    public DiscountUpdateRunnable(DiscountTextWatcher watcher) {
        this.watcher = watcher;
    }

    @Override public final void run() {
        // A lone "." counts as 0; a decimal discount such as "2.5" is kept.
        watcher.activity.discountAmount = androidx.appcompat.widget.ViewHelper.hasText(watcher.activity.discountInput, ".") ? 0 : androidx.emoji2.text.WidgetUtils.readDouble(watcher.activity.discountInput);
        androidx.activity.ScreenUtils.setAmountText(watcher.activity.discountAmount,
                new StringBuilder().append(Activity_OrdersHistory.currencySymbol), watcher.activity.discountAmountView);

        // For example, subtotal 100, freight 10, discount 5 and tax 8 give 113.
        watcher.activity.grandTotal = (watcher.activity.subtotal + watcher.activity.freight - watcher.activity.discountAmount + watcher.activity.taxAmount);

        String totalText;
        // The sign is tested on the text form of the double. A non-negative total, 0.0 included,
        // gets a leading "-" so it reads as a credit. A total whose text already starts with "-",
        // -0.0 included, gets no extra sign.
        if (String.valueOf(watcher.activity.grandTotal).startsWith("-")) {
            totalText = Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(watcher.activity.grandTotal);
            watcher.activity.grandTotalView.setText(totalText);
        } else {
            totalText = "-" + Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(watcher.activity.grandTotal);
            watcher.activity.grandTotalView.setText(totalText);
        }
    }
}

package com.example.arcomdriver.salesreturn;

import app.sync.AppUtils;
import util.LogUtil;

import com.example.arcomdriver.order.Activity_OrdersHistory;

/**
 * Applies the typed discount and recomputes grandTotal = subtotal + freight − discount + tax.
 */
public final class DiscountUpdateRunnable implements Runnable {

    public final DiscountTextWatcher watcher;

    public DiscountUpdateRunnable(DiscountTextWatcher watcher) {
        this.watcher = watcher;
    }

    @Override public final void run() {
        // Input containing "." is rejected: the discount goes to 0 and the field is cleared, which
        // fires the watcher again with empty text.
        if (!LogUtil.containsText(watcher.activity.discountInput, ".")) {
            watcher.activity.discountAmount = androidx.emoji2.text.m_2.l(watcher.activity.discountInput);
            androidx.activity.z_2.s(watcher.activity.discountAmount,
                    new StringBuilder().append(Activity_OrdersHistory.currencySymbol), watcher.activity.discountAmountView);

            watcher.activity.grandTotal = (watcher.activity.subtotal + watcher.activity.freight - watcher.activity.discountAmount + watcher.activity.taxAmount);

            String totalText;
            // The sign prefix is inverted for display: a positive total is shown with "-", and a
            // negative one with the minus from formatMoney.
            if (String.valueOf(watcher.activity.grandTotal).startsWith("-")) {
                totalText = Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(watcher.activity.grandTotal);
                watcher.activity.grandTotalView.setText(totalText);
            } else {
                totalText = "-" + Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(watcher.activity.grandTotal);
                watcher.activity.grandTotalView.setText(totalText);
            }
        } else {
            watcher.activity.discountAmount = 0;
            watcher.activity.discountInput.setText("");
        }
    }
}

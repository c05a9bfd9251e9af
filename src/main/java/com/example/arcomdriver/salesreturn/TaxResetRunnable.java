/*
 * Recomputes the grand total after the tax field has been cleared. Tax is set to 0 and the total
 * is shown as a credit.
 */
package com.example.arcomdriver.salesreturn;

import app.sync.AppUtils;

import com.example.arcomdriver.order.Activity_OrdersHistory;

public final class TaxResetRunnable implements Runnable {
    public final TaxTextWatcher watcher;

    public TaxResetRunnable(TaxTextWatcher watcher) {
        this.watcher = watcher;
    }

    @Override public final void run() {
        // The + 0 stands in the tax slot; the cleared tax is 0 in the amount that is posted too.
        watcher.activity.taxAmount = 0;
        // Subtotal 100, freight 10 and discount 5 give 105, shown as "-" followed by the currency
        // symbol and the formatted amount.
        watcher.activity.grandTotal = (watcher.activity.subtotal + watcher.activity.freight - watcher.activity.discountAmount + 0);

        String totalText;
        // Only a total whose text starts with "-" is shown without the added minus; 0.0 still gets
        // one.
        if (String.valueOf(watcher.activity.grandTotal).startsWith("-")) {
            totalText = Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(watcher.activity.grandTotal);
            watcher.activity.grandTotalView.setText(totalText);
        } else {
            totalText = "-" + Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(watcher.activity.grandTotal);
            watcher.activity.grandTotalView.setText(totalText);
        }
    }
}

/*
 * Clears the discount and redisplays the invoice total. It zeroes discountAmount, recomputes
 * grandTotal from the shared amount fields, and shows the currency symbol and result in totalText.
 */
package com.example.arcomdriver.invoice;

import androidx.activity.ScreenUtils;
import androidx.appcompat.widget.AppCompatTextView;

import com.example.arcomdriver.order.Activity_OrdersHistory;

public final class DiscountResetTask implements Runnable {

    public final DiscountTextWatcher watcher;

    public DiscountResetTask(DiscountTextWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public final void run() {
        Activity_GenerateInvoice activity = watcher.activity;
        activity.discountAmount = 0.0;
        // Example with the discount now zero: subTotal 100, tax 8, charge one 5, charge two 3 and
        // charge three 2 give 100 + 8 + 5 - 3 + 2 = 112.
        activity.grandTotal = activity.subTotal + activity.taxAmount + activity.chargeOneAmount
                - activity.discountAmount - activity.chargeTwoAmount + activity.chargeThreeAmount;
        AppCompatTextView totalTextView = activity.totalText;
        StringBuilder totalBuilder = new StringBuilder();
        totalBuilder.append(Activity_OrdersHistory.currencySymbol);
        ScreenUtils.setAmountText(watcher.activity.grandTotal, totalBuilder, totalTextView);
    }
}

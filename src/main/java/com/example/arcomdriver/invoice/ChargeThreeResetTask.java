/*
 * Clears the third extra charge and redisplays the invoice total. It zeroes chargeThreeAmount,
 * recomputes grandTotal from the activity's shared amount fields, and writes the currency symbol
 * plus the result into totalText.
 */
package com.example.arcomdriver.invoice;

import androidx.activity.ScreenUtils;
import androidx.appcompat.widget.AppCompatTextView;

import com.example.arcomdriver.order.Activity_OrdersHistory;

public final class ChargeThreeResetTask implements Runnable {

    public final ChargeThreeWatcher watcher;

    public ChargeThreeResetTask(ChargeThreeWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public final void run() {
        Activity_GenerateInvoice activity = watcher.activity;
        activity.chargeThreeAmount = 0.0;
        // Example with charge three now zero: subTotal 100, tax 8, charge one 5, discount 10 and
        // charge two 3 give 100 + 8 + 5 - 10 - 3 = 100.
        activity.grandTotal = activity.subTotal + activity.taxAmount + activity.chargeOneAmount
                - activity.discountAmount - activity.chargeTwoAmount + activity.chargeThreeAmount;
        AppCompatTextView totalTextView = activity.totalText;
        StringBuilder totalBuilder = new StringBuilder();
        totalBuilder.append(Activity_OrdersHistory.currencySymbol);
        ScreenUtils.setAmountText(watcher.activity.grandTotal, totalBuilder, totalTextView);
    }
}

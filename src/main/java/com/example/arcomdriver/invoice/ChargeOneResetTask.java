/*
 * Clears the first extra charge and redisplays the invoice total. It zeroes chargeOneAmount on the
 * activity, recomputes grandTotal from the shared amount fields, and writes the currency symbol
 * plus the new total into totalText.
 */
package com.example.arcomdriver.invoice;

import androidx.activity.ScreenUtils;
import androidx.appcompat.widget.AppCompatTextView;

import com.example.arcomdriver.order.Activity_OrdersHistory;

public final class ChargeOneResetTask implements Runnable {

    public final ChargeOneWatcher watcher;

    public ChargeOneResetTask(ChargeOneWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public final void run() {
        Activity_GenerateInvoice activity = watcher.activity;
        activity.chargeOneAmount = 0.0;
        // Charges one and three are added and the discount and charge two are subtracted; for
        // example subTotal 100, tax 8, discount 10, charge two 3 and charge three 2 give 97 once
        // charge one is zero.
        activity.grandTotal = activity.subTotal + activity.taxAmount + activity.chargeOneAmount
                - activity.discountAmount - activity.chargeTwoAmount + activity.chargeThreeAmount;
        AppCompatTextView totalTextView = activity.totalText;
        StringBuilder totalBuilder = new StringBuilder();
        totalBuilder.append(Activity_OrdersHistory.currencySymbol);
        ScreenUtils.setAmountText(watcher.activity.grandTotal, totalBuilder, totalTextView);
    }
}

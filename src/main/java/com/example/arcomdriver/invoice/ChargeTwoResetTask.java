/*
 * Clears the second extra charge, which is subtracted from the total. It sets chargeTwoAmount to
 * zero, recomputes grandTotal from the shared amount fields, and shows the currency symbol and
 * result in totalText.
 */
package com.example.arcomdriver.invoice;

import androidx.activity.ScreenUtils;
import androidx.appcompat.widget.AppCompatTextView;

import com.example.arcomdriver.order.Activity_OrdersHistory;

public final class ChargeTwoResetTask implements Runnable {

    public final ChargeTwoWatcher watcher;

    public ChargeTwoResetTask(ChargeTwoWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public final void run() {
        Activity_GenerateInvoice activity = watcher.activity;
        activity.chargeTwoAmount = 0.0;
        // Example with charge two now zero: subTotal 100, tax 8, charge one 5, discount 10 and
        // charge three 2 give 100 + 8 + 5 - 10 + 2 = 105.
        activity.grandTotal = activity.subTotal + activity.taxAmount + activity.chargeOneAmount
                - activity.discountAmount - activity.chargeTwoAmount + activity.chargeThreeAmount;
        AppCompatTextView totalTextView = activity.totalText;
        StringBuilder totalBuilder = new StringBuilder();
        totalBuilder.append(Activity_OrdersHistory.currencySymbol);
        ScreenUtils.setAmountText(watcher.activity.grandTotal, totalBuilder, totalTextView);
    }
}

/*
 * Applies a typed first extra charge. It reads chargeOneInput through WidgetUtils.readDouble into
 * chargeOneAmount and shows that amount after the currency symbol in chargeOneText. It then
 * recomputes grandTotal from every amount field and shows it in totalText. The amount has to be
 * stored before the total is computed, because the formula reads the field.
 */
package com.example.arcomdriver.invoice;

import androidx.activity.ScreenUtils;
import androidx.appcompat.widget.AppCompatTextView;

import com.example.arcomdriver.order.Activity_OrdersHistory;

import androidx.emoji2.text.WidgetUtils;

public final class ChargeOneUpdateTask implements Runnable {

    public final ChargeOneWatcher watcher;

    public ChargeOneUpdateTask(ChargeOneWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public final void run() {
        Activity_GenerateInvoice activity = watcher.activity;
        activity.chargeOneAmount = WidgetUtils.readDouble(activity.chargeOneInput);
        AppCompatTextView chargeOneTextView = watcher.activity.chargeOneText;
        StringBuilder amountBuilder = new StringBuilder();
        amountBuilder.append(Activity_OrdersHistory.currencySymbol);
        ScreenUtils.setAmountText(watcher.activity.chargeOneAmount, amountBuilder, chargeOneTextView);
        // Example: subTotal 100, tax 8, charge one 5, discount 10, charge two 3 and charge three 2
        // give 100 + 8 + 5 - 10 - 3 + 2 = 102.
        activity.grandTotal = activity.subTotal + activity.taxAmount + activity.chargeOneAmount
                - activity.discountAmount - activity.chargeTwoAmount + activity.chargeThreeAmount;
        AppCompatTextView totalTextView = activity.totalText;
        StringBuilder totalBuilder = new StringBuilder();
        totalBuilder.append(Activity_OrdersHistory.currencySymbol);
        ScreenUtils.setAmountText(watcher.activity.grandTotal, totalBuilder, totalTextView);
    }
}

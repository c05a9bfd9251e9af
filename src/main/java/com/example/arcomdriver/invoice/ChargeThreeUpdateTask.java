/*
 * Applies a typed third extra charge. It reads chargeThreeInput with WidgetUtils.readDouble into
 * chargeThreeAmount and shows it after the currency symbol in chargeThreeText. It then recomputes
 * grandTotal and shows it in totalText. The field is set first because the total formula reads it.
 */
package com.example.arcomdriver.invoice;

import androidx.activity.ScreenUtils;
import androidx.appcompat.widget.AppCompatTextView;

import com.example.arcomdriver.order.Activity_OrdersHistory;

import androidx.emoji2.text.WidgetUtils;

public final class ChargeThreeUpdateTask implements Runnable {

    public final ChargeThreeWatcher watcher;

    public ChargeThreeUpdateTask(ChargeThreeWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public final void run() {
        Activity_GenerateInvoice activity = watcher.activity;
        activity.chargeThreeAmount = WidgetUtils.readDouble(activity.chargeThreeInput);
        StringBuilder amountBuilder;
        AppCompatTextView amountTextView = watcher.activity.chargeThreeText;
        amountBuilder = new StringBuilder();
        amountBuilder.append(Activity_OrdersHistory.currencySymbol);
        ScreenUtils.setAmountText(watcher.activity.chargeThreeAmount, amountBuilder, amountTextView);
        // Charge three is added like charge one; with subTotal 100, tax 8, charge one 5, discount
        // 10, charge two 3 and charge three 2 the total is 102.
        activity.grandTotal = activity.subTotal + activity.taxAmount + activity.chargeOneAmount
                - activity.discountAmount - activity.chargeTwoAmount + activity.chargeThreeAmount;
        AppCompatTextView totalTextView = activity.totalText;
        StringBuilder totalBuilder = new StringBuilder();
        totalBuilder.append(Activity_OrdersHistory.currencySymbol);
        ScreenUtils.setAmountText(watcher.activity.grandTotal, totalBuilder, totalTextView);
    }
}

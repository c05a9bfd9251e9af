/*
 * Applies a typed second extra charge, which lowers the total. It reads chargeTwoInput with
 * WidgetUtils.readDouble into chargeTwoAmount and shows it in chargeTwoText. It then recomputes
 * grandTotal and shows it in totalText. The field is written before the total because the formula
 * reads it.
 */
package com.example.arcomdriver.invoice;

import androidx.activity.ScreenUtils;
import androidx.appcompat.widget.AppCompatTextView;

import com.example.arcomdriver.order.Activity_OrdersHistory;

import androidx.emoji2.text.WidgetUtils;

public final class ChargeTwoUpdateTask implements Runnable {

    public final ChargeTwoWatcher watcher;

    public ChargeTwoUpdateTask(ChargeTwoWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public final void run() {
        Activity_GenerateInvoice activity = watcher.activity;
        activity.chargeTwoAmount = WidgetUtils.readDouble(activity.chargeTwoInput);
        AppCompatTextView chargeTwoTextView = watcher.activity.chargeTwoText;
        StringBuilder amountBuilder = new StringBuilder();
        // The "- " prefix marks this amount as a deduction, matching its minus sign in the total
        // formula.
        amountBuilder.append("- ");
        amountBuilder.append(Activity_OrdersHistory.currencySymbol);
        ScreenUtils.setAmountText(watcher.activity.chargeTwoAmount, amountBuilder, chargeTwoTextView);
        // Example: subTotal 100, tax 8, charge one 5, discount 10, charge two 3 and charge three 2
        // give 102; raising charge two to 5 gives 100.
        activity.grandTotal = activity.subTotal + activity.taxAmount + activity.chargeOneAmount
                - activity.discountAmount - activity.chargeTwoAmount + activity.chargeThreeAmount;
        AppCompatTextView totalTextView = activity.totalText;
        StringBuilder totalBuilder = new StringBuilder();
        totalBuilder.append(Activity_OrdersHistory.currencySymbol);
        ScreenUtils.setAmountText(watcher.activity.grandTotal, totalBuilder, totalTextView);
    }
}

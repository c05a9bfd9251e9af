package com.example.arcomdriver.invoice;

import androidx.activity.ScreenUtils;
import androidx.appcompat.widget.AppCompatTextView;

import com.example.arcomdriver.order.Activity_OrdersHistory;

import b3.NumberFieldUtils;

/**
 * Reads charge one from its input and recomputes the grand total, adding the charge.
 */
public final class ChargeOneUpdateTask implements Runnable {

    public final ChargeOneWatcher watcher;

    public ChargeOneUpdateTask(ChargeOneWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public final void run() {
        Activity_GenerateInvoice activity = watcher.activity;
        // The stored amount is updated before both displays, so both show the new value.
        activity.chargeOneAmount = NumberFieldUtils.parseDouble(activity.chargeOneInput);
        AppCompatTextView chargeOneTextView = watcher.activity.chargeOneText;
        StringBuilder amountBuilder = new StringBuilder();
        amountBuilder.append(Activity_OrdersHistory.currencySymbol);
        ScreenUtils.setAmountText(watcher.activity.chargeOneAmount, amountBuilder, chargeOneTextView);
        Activity_GenerateInvoice activity3 = watcher.activity;
        // Charge one is added in the shared grand-total formula.
        activity3.grandTotal = activity3.subTotal + activity3.taxAmount + activity3.chargeOneAmount
                - activity3.discountAmount - activity3.chargeTwoAmount + activity3.chargeThreeAmount;
        AppCompatTextView totalTextView = activity3.totalText;
        StringBuilder totalBuilder = new StringBuilder();
        totalBuilder.append(Activity_OrdersHistory.currencySymbol);
        ScreenUtils.setAmountText(watcher.activity.grandTotal, totalBuilder, totalTextView);
    }
}

package com.example.arcomdriver.invoice;

import androidx.activity.ScreenUtils;
import androidx.appcompat.widget.AppCompatTextView;

import com.example.arcomdriver.order.Activity_OrdersHistory;

/**
 * Turns the discount percent input into an amount and recomputes the grand total.
 */
public final class DiscountUpdateTask implements Runnable {

    public final DiscountTextWatcher watcher;

    public DiscountUpdateTask(DiscountTextWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public final void run() {
        Activity_GenerateInvoice activity = watcher.activity;
        activity.discountPercent = activity.discountInput.getText().toString();
        Activity_GenerateInvoice activity2 = watcher.activity;
        double itemsTotal = activity2.subTotal;
        // Input that is not a number, such as ".", throws here.
        double discountPercent = Double.parseDouble(activity2.discountInput.getText().toString());
        // Example: a subtotal of 200.0 at 15 percent gives 30.0.
        activity2.discountAmount = itemsTotal * discountPercent / 100.0;
        AppCompatTextView discountTextView = watcher.activity.discountText;
        StringBuilder amountBuilder = new StringBuilder();
        amountBuilder.append(Activity_OrdersHistory.currencySymbol);
        ScreenUtils.setAmountText(watcher.activity.discountAmount, amountBuilder, discountTextView);
        Activity_GenerateInvoice activity3 = watcher.activity;
        // grandTotal = subTotal + tax + chargeOne − discount − chargeTwo + chargeThree; every task
        // in this group repeats this formula, so all copies must change together.
        activity3.grandTotal = activity3.subTotal + activity3.taxAmount + activity3.chargeOneAmount
                - activity3.discountAmount - activity3.chargeTwoAmount + activity3.chargeThreeAmount;
        AppCompatTextView totalTextView = activity3.totalText;
        StringBuilder totalBuilder = new StringBuilder();
        totalBuilder.append(Activity_OrdersHistory.currencySymbol);
        ScreenUtils.setAmountText(watcher.activity.grandTotal, totalBuilder, totalTextView);
    }
}

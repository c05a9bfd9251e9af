/*
 * Turns the typed discount percentage into an amount and updates the labels. It keeps the raw text
 * in discountPercent and takes that percentage of the subtotal as discountAmount. It shows the
 * amount in discountText, then recomputes grandTotal and shows it in totalText.
 */
package com.example.arcomdriver.invoice;

import androidx.activity.ScreenUtils;
import androidx.appcompat.widget.AppCompatTextView;

import com.example.arcomdriver.order.Activity_OrdersHistory;

public final class DiscountUpdateTask implements Runnable {

    public final DiscountTextWatcher watcher;

    public DiscountUpdateTask(DiscountTextWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public final void run() {
        Activity_GenerateInvoice activity = watcher.activity;
        // Stored as typed, so a non-numeric entry is kept here even though the amount below treats
        // it as 0.
        activity.discountPercent = activity.discountInput.getText().toString();
        double itemsTotal = activity.subTotal;
        // Input that is not a number, such as a lone "." or "-", counts as 0.
        double discountPercent = InvoiceFormActivity.number(activity.discountInput.getText().toString());
        // The percentage applies to the subtotal only, not to tax or charges; for example subTotal
        // 250 and "10" give 250 × 10 / 100 = 25.
        activity.discountAmount = itemsTotal * discountPercent / 100.0;
        AppCompatTextView discountTextView = watcher.activity.discountText;
        StringBuilder amountBuilder = new StringBuilder();
        amountBuilder.append(Activity_OrdersHistory.currencySymbol);
        ScreenUtils.setAmountText(watcher.activity.discountAmount, amountBuilder, discountTextView);
        // Example: subTotal 250, tax 20, discount 25 and no charges give 245.
        activity.grandTotal = activity.subTotal + activity.taxAmount + activity.chargeOneAmount
                - activity.discountAmount - activity.chargeTwoAmount + activity.chargeThreeAmount;
        AppCompatTextView totalTextView = activity.totalText;
        StringBuilder totalBuilder = new StringBuilder();
        totalBuilder.append(Activity_OrdersHistory.currencySymbol);
        ScreenUtils.setAmountText(watcher.activity.grandTotal, totalBuilder, totalTextView);
    }
}

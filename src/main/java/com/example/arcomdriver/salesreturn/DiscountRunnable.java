/*
 * Reads the discount field, shows the discount and rebuilds the grand total on the create screen
 * as subtotal plus tax minus discount plus charge. The steps match ChargeAmountRunnable, except
 * that the discount label carries no "- " prefix.
 */
package com.example.arcomdriver.salesreturn;

import androidx.activity.ScreenUtils;

import app.sync.AppUtils;
import util.LogUtil;

import com.example.arcomdriver.order.Activity_OrdersHistory;

public final class DiscountRunnable implements Runnable {

    public final DiscountWatcher owner;

    public DiscountRunnable(DiscountWatcher owner) { this.owner = owner; }

    @Override
    public final void run() {
        Activity_CreateSalesReturn activity = owner.activity;

        // A lone "." counts as 0; a decimal discount such as "2.5" is kept.
        activity.discountAmount = androidx.appcompat.widget.ViewHelper.hasText(activity.discountInput, ".") ? 0 : androidx.emoji2.text.WidgetUtils.readDouble(activity.discountInput);

        StringBuilder sb = new StringBuilder();
        // The discount label is the currency symbol followed by the amount.
        ScreenUtils.setAmountText(activity.discountAmount, sb.append(Activity_OrdersHistory.currencySymbol), activity.discountView);

        // For example subtotal 100, tax 5, discount 10 and charge 0 give 95.
        activity.totalAmount = activity.subtotalAmount + activity.taxAmount - activity.discountAmount + activity.chargeAmount;
        String total = String.valueOf(activity.totalAmount);
        // A non-negative total is shown with a leading "-"; a negative one goes through
        // formatAmount unchanged.
        if (total.startsWith("-")) {
            activity.totalView.setText(Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(activity.totalAmount));
        } else {
            activity.totalView.setText("-" + Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(activity.totalAmount));
        }
    }
}

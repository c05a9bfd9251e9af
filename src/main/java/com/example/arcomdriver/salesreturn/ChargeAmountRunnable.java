/*
 * Reads the charge field, shows the charge and rebuilds the grand total on the create screen. The
 * total is subtotal plus tax minus discount plus charge, written to the total view with a sign
 * prefix chosen from its string form.
 */
package com.example.arcomdriver.salesreturn;

import androidx.activity.ScreenUtils;

import app.sync.AppUtils;
import util.LogUtil;

import com.example.arcomdriver.order.Activity_OrdersHistory;

public final class ChargeAmountRunnable implements Runnable {

    public final ChargeWatcher owner;

    public ChargeAmountRunnable(ChargeWatcher owner) { this.owner = owner; }

    @Override
    public final void run() {
        Activity_CreateSalesReturn activity = owner.activity;

        // A lone "." counts as 0; a decimal charge such as "2.5" is kept.
        activity.chargeAmount = androidx.appcompat.widget.ViewHelper.hasText(activity.chargeInput, ".") ? 0 : androidx.emoji2.text.WidgetUtils.readDouble(activity.chargeInput);

        StringBuilder sb = new StringBuilder();
        if (activity.chargeAmount > 0) {
            // A positive charge is shown as "- " followed by the currency symbol and the amount;
            // zero shows without the prefix.
            sb.append("- ");
        }
        ScreenUtils.setAmountText(activity.chargeAmount, sb.append(Activity_OrdersHistory.currencySymbol), activity.chargeView);

        // For example subtotal 100, tax 5, discount 10 and charge 2 give 97.
        activity.totalAmount = activity.subtotalAmount + activity.taxAmount - activity.discountAmount + activity.chargeAmount;
        String total = String.valueOf(activity.totalAmount);
        // A non-negative total is shown with a leading "-", such as "-", the symbol, then
        // formatAmount(97); a negative one is passed to formatAmount as it is.
        if (total.startsWith("-")) {
            activity.totalView.setText(Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(activity.totalAmount));
        } else {
            activity.totalView.setText("-" + Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(activity.totalAmount));
        }
    }
}

/*
 * Clears the charge after its field is emptied and rebuilds the grand total from subtotal, tax and
 * discount alone. The total uses the same sign display as when a charge is entered.
 */
package com.example.arcomdriver.salesreturn;

import app.sync.AppUtils;

import com.example.arcomdriver.order.Activity_OrdersHistory;

public final class ChargeResetRunnable implements Runnable {

    public final ChargeWatcher owner;

    public ChargeResetRunnable(ChargeWatcher owner) { this.owner = owner; }

    @Override
    public final void run() {
        Activity_CreateSalesReturn activity = owner.activity;

        // The cleared charge is 0, in the total and in the amount that is posted.
        activity.chargeAmount = 0;
        activity.totalAmount = activity.subtotalAmount + activity.taxAmount - activity.discountAmount + 0;
        String total = String.valueOf(activity.totalAmount);
        // A non-negative total gets a leading "-"; a negative one is shown as formatAmount gives
        // it.
        if (total.startsWith("-")) {
            activity.totalView.setText(Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(activity.totalAmount));
        } else {
            activity.totalView.setText("-" + Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(activity.totalAmount));
        }
    }
}

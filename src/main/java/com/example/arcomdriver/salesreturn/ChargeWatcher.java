/*
 * Reacts to edits of the create screen's charge field by choosing a runnable that updates the
 * charge and grand total. Non-empty text goes to ChargeAmountRunnable, empty text to
 * ChargeResetRunnable after the charge label is set to zero.
 */
package com.example.arcomdriver.salesreturn;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.example.arcomdriver.order.Activity_OrdersHistory;

public final class ChargeWatcher implements TextWatcher {

    public final Activity_CreateSalesReturn activity;

    public ChargeWatcher(Activity_CreateSalesReturn activity) { this.activity = activity; }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(s)) {
            // Called on the main thread, runOnUiThread runs the runnable at once, so the total is
            // updated before this callback returns.
            activity.runOnUiThread(new ChargeAmountRunnable(this));
        } else {
            activity.chargeView.setText(Activity_OrdersHistory.currencySymbol + "0.00");
            activity.runOnUiThread(new ChargeResetRunnable(this));
        }
    }

    @Override
    public final void afterTextChanged(Editable s) { }
}

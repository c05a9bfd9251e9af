/*
 * On every change to the charge text, chooses one of three paths: queue ChargeUpdateRunnable, show
 * a zero charge without touching the totals, or clear the charge through ChargeResetRunnable. Only
 * onTextChanged does any work.
 */
package com.example.arcomdriver.order;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji2.text.WidgetUtils;

// Reacts to charge text changes
public final class ChargeWatcher implements TextWatcher {

    public final Activity_UpdateOrder activity;

    public ChargeWatcher(Activity_UpdateOrder activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(s)) {
            // With no positive subtotal the typed charge is never stored; only the charge view is
            // set to a zero amount, and the grand total is left alone.
            if (activity.subtotal > 0) {
                activity.runOnUiThread(new ChargeUpdateRunnable(this));
            } else {
                AppCompatTextView chargeView = activity.chargeView;
                WidgetUtils.setJoinedText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, "0.00", chargeView);
            }
        } else {
            activity.chargeView.setText(Activity_OrdersHistory.currencySymbol + "0.00");
            activity.runOnUiThread(new ChargeResetRunnable(this));
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {}
}

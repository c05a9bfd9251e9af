package com.example.arcomdriver.order;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji2.text.m_2;

// Reacts to deduction text changes
public final class DeductionWatcher implements TextWatcher {

    public final Activity_UpdateOrder activity;

    public DeductionWatcher(Activity_UpdateOrder activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    /**
     * Empty input clears the deduction, and with a subtotal of zero or less only the label shows
     * zero.
     */
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(s)) {
            if (activity.subtotal > 0) {
                activity.runOnUiThread(new DeductionUpdateRunnable(this));
            } else {
                AppCompatTextView deductionView = activity.deductionView;
                // Uses "0.0" with one decimal here, unlike the discount and charge labels, which
                // use "0.00".
                m_2.u(new StringBuilder(), Activity_OrdersHistory.currencySymbol, "0.0", deductionView);
            }
        } else {
            activity.deductionView.setText(Activity_OrdersHistory.currencySymbol + "0.0");
            activity.runOnUiThread(new DeductionResetRunnable(this));
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {}
}

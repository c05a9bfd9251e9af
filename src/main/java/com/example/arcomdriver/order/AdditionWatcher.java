/*
 * On every change to the addition text, chooses one of three paths: queue AdditionUpdateRunnable,
 * show a zero addition without touching the totals, or clear the addition through
 * AdditionResetRunnable. Only onTextChanged does any work.
 */
package com.example.arcomdriver.order;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji2.text.WidgetUtils;

// Reacts to addition text changes
public final class AdditionWatcher implements TextWatcher {

    public final Activity_UpdateOrder activity;

    public AdditionWatcher(Activity_UpdateOrder activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(s)) {
            // With no positive subtotal the typed value is never stored; only the view is set to a
            // zero amount, and the grand total stays as it was.
            if (activity.subtotal > 0) {
                activity.runOnUiThread(new AdditionUpdateRunnable(this));
            } else {
                AppCompatTextView additionView = activity.additionView;
                WidgetUtils.setJoinedText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, "0.0", additionView);
            }
        } else {
            activity.additionView.setText(Activity_OrdersHistory.currencySymbol + "0.0");
            activity.runOnUiThread(new AdditionResetRunnable(this));
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {}
}

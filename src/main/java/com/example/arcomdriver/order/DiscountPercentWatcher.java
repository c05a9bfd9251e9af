/*
 * On each change to the discount percent text, chooses one of three paths: queue
 * DiscountPercentUpdateRunnable, show a zero discount without touching the totals, or clear the
 * discount through DiscountResetRunnable. Only onTextChanged does any work.
 */
package com.example.arcomdriver.order;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji2.text.WidgetUtils;

// Reacts to discount percent text changes
public final class DiscountPercentWatcher implements TextWatcher {

    public final Activity_UpdateOrder activity;

    public DiscountPercentWatcher(Activity_UpdateOrder activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(s)) {
            // With no positive subtotal no discount is computed; only the discount view shows a
            // zero amount, and the grand total stays as it was.
            if (activity.subtotal > 0) {
                activity.runOnUiThread(new DiscountPercentUpdateRunnable(this));
            } else {
                AppCompatTextView discountView = activity.discountView;
                WidgetUtils.setJoinedText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, "0.00", discountView);
            }
        } else {
            activity.discountView.setText(Activity_OrdersHistory.currencySymbol + "0.00");
            activity.runOnUiThread(new DiscountResetRunnable(this));
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {}
}

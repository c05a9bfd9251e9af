/*
 * Reacts to edits of the create screen's discount field. Non-empty text is handed to
 * DiscountRunnable; emptied text sets the discount to 0, shows 0.00 in the discount label and asks
 * the screen to recompute its totals.
 */
package com.example.arcomdriver.salesreturn;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.emoji2.text.WidgetUtils;

import com.example.arcomdriver.order.Activity_OrdersHistory;

public final class DiscountWatcher implements TextWatcher {

    public final Activity_CreateSalesReturn activity;

    public DiscountWatcher(Activity_CreateSalesReturn activity) { this.activity = activity; }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(s)) {
            // On the main thread runOnUiThread runs the runnable at once, before this callback
            // returns.
            activity.runOnUiThread(new DiscountRunnable(this));
        } else {
            // The total is then worked out again without the discount.
            activity.discountAmount = 0;
            // The label shows the currency symbol joined with 0.00.
            WidgetUtils.setJoinedText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, "0.00", activity.discountView);
            activity.calculateTotals();
        }
    }

    @Override
    public final void afterTextChanged(Editable s) { }
}

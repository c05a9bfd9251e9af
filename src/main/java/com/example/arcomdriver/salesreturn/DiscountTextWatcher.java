/*
 * Keeps the discount and grand total of the sales-return screen in step with the discount field as
 * the user types. Non-empty text is passed to DiscountUpdateRunnable. Empty text resets the
 * discount to 0, rewrites the discount label and recomputes the grand total right here.
 */
package com.example.arcomdriver.salesreturn;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.example.arcomdriver.order.Activity_OrdersHistory;

public final class DiscountTextWatcher implements TextWatcher {

    public DiscountTextWatcher(Activity_UpdateSalesReturn activity) {
        this.activity = activity;
    }

    public final Activity_UpdateSalesReturn activity;

    @Override public final void afterTextChanged(Editable s) { }

    @Override public final void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(s)) {
            // Text watchers are called on the UI thread, so runOnUiThread runs the runnable at
            // once rather than queuing it.
            activity.runOnUiThread(new DiscountUpdateRunnable(this));
        } else {
            activity.discountAmount = 0;
            androidx.emoji2.text.WidgetUtils.setJoinedText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, "0.00", activity.discountAmountView);
            // This is the same formula the runnable uses: subtotal 100, freight 10, discount 0 and
            // tax 8 give 118.
            activity.grandTotal = activity.subtotal + activity.freight - activity.discountAmount + activity.taxAmount;
            activity.grandTotalView.setText(Activity_CreateSalesReturn.creditText(Activity_OrdersHistory.currencySymbol, activity.grandTotal));
        }
    }
}

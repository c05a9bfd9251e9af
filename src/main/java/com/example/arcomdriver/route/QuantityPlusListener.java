package com.example.arcomdriver.route;

import android.view.View;
import android.widget.EditText;

import androidx.activity.ScreenUtils;
import androidx.appcompat.widget.AppCompatTextView;

import com.example.arcomdriver.order.Activity_OrdersHistory;

/**
 * Increments a row's quantity by one with no upper limit, then updates amount, stored quantity and
 * totals in that order.
 */
public final class QuantityPlusListener implements android.view.View.OnClickListener {
    public final int val$position;
    public final AppCompatTextView val$txtAmtVal;
    public final EditText val$txtQt;
    public final CartRowBinder binder;

    @Override
    public final void onClick(View view) {
        // Non-integer field text throws here; for example "3" becomes "4".
        val$txtQt.setText(String.valueOf(1 + Integer.parseInt(val$txtQt.getText().toString())));
        double d = Double.parseDouble(val$txtQt.getText().toString()) * Double.parseDouble(binder.route.lineItems.get(val$position).price);
        String s = ScreenUtils.amountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, d);
        val$txtAmtVal.setText(s);
        // Totals are recalculated only after the stored quantity changes, since they read the line
        // items.
        binder.route.lineItems.get(val$position).quantity = val$txtQt.getText().toString();
        binder.route.recalculateTotals();
    }

    public QuantityPlusListener(CartRowBinder binder, EditText edittext, int i, AppCompatTextView appcompattextview) {
        this.binder = binder;
        val$txtQt = edittext;
        val$position = i;
        val$txtAmtVal = appcompattextview;
    }
}

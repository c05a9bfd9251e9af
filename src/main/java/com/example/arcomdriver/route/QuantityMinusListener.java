/*
 * Lowers one cart row's quantity by one, redraws that row's amount as quantity times unit price,
 * writes the new quantity back to the line item and has the screen recompute its totals.
 */
package com.example.arcomdriver.route;

import android.view.View;
import android.widget.EditText;

import androidx.activity.ScreenUtils;
import androidx.appcompat.widget.AppCompatTextView;

import com.example.arcomdriver.order.Activity_OrdersHistory;

public final class QuantityMinusListener implements android.view.View.OnClickListener {
    public final int position;
    public final AppCompatTextView amountView;
    public final EditText quantityEdit;
    public final CartRowBinder binder;

    @Override
    public final void onClick(View view) {
        // quantity never goes below 1
        if (ScreenUtils.textAsInt(quantityEdit) != 1) {
            // The field must hold a whole number for parseInt; the new value is written first
            // because the next lines read it back from the field.
            quantityEdit.setText(String.valueOf(Integer.parseInt(quantityEdit.getText().toString()) - 1));
            // The line item's price is a string; quantity 3 stepped to 2 with price "4.50" gives
            // an amount of 9.0.
            double d = Double.parseDouble(quantityEdit.getText().toString()) * Double.parseDouble(binder.route.lineItems.get(position).price);
            String s = ScreenUtils.amountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, d);
            amountView.setText(s);
            binder.route.lineItems.get(position).quantity = quantityEdit.getText().toString();
            binder.route.recalculateTotals();
        }
    }

    public QuantityMinusListener(CartRowBinder binder, EditText edittext, int i, AppCompatTextView appcompattextview) {
        this.binder = binder;
        quantityEdit = edittext;
        position = i;
        amountView = appcompattextview;
    }
}

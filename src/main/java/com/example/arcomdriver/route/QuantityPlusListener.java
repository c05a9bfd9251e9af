/*
 * Raises one cart row's quantity by one, redraws the row amount as quantity times unit price,
 * stores the quantity on the line item and triggers a totals recalculation; unlike the minus
 * button there is no upper bound.
 */
package com.example.arcomdriver.route;

import android.view.View;
import android.widget.EditText;

import androidx.activity.ScreenUtils;
import androidx.appcompat.widget.AppCompatTextView;

import com.example.arcomdriver.order.Activity_OrdersHistory;

public final class QuantityPlusListener implements android.view.View.OnClickListener {
    public final int position;
    public final AppCompatTextView amountView;
    public final EditText quantityEdit;
    public final CartRowBinder binder;

    @Override
    public final void onClick(View view) {
        // As in the minus handler, the field must parse as an int and is read back after this
        // write.
        quantityEdit.setText(String.valueOf(1 + Integer.parseInt(quantityEdit.getText().toString())));
        // From 2 to 3 with price "4.50" the row shows 13.5.
        double d = Double.parseDouble(quantityEdit.getText().toString()) * Double.parseDouble(binder.route.lineItems.get(position).price);
        String s = ScreenUtils.amountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, d);
        amountView.setText(s);
        binder.route.lineItems.get(position).quantity = quantityEdit.getText().toString();
        binder.route.recalculateTotals();
    }

    public QuantityPlusListener(CartRowBinder binder, EditText edittext, int i, AppCompatTextView appcompattextview) {
        this.binder = binder;
        quantityEdit = edittext;
        position = i;
        amountView = appcompattextview;
    }
}

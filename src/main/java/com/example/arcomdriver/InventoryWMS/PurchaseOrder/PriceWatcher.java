/*
 * Watches an order row's price box: it stores the price text on the line, redraws the row amount
 * and always recomputes the order totals afterwards.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import app.sync.AppUtils;

public final class PriceWatcher implements TextWatcher {

    private final ProductRowBinder binder;
    private final EditText priceField;
    private final int position;
    private final AppCompatTextView amountView;

    public PriceWatcher(ProductRowBinder binder, EditText costTextView, int position, AppCompatTextView amountView) {
        this.binder = binder;
        this.priceField = costTextView;
        this.position = position;
        this.amountView = amountView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        double itemTotalPrice;
        String currencySymbol = binder.activity.currencySymbol;
        if (!TextUtils.isEmpty(s)) {
            if (androidx.emoji2.text.WidgetUtils.readNumber(priceField) > 0.0) {
                // The price text goes into the line's quantity field, and the quantity text sits
                // in unitPrice, which is the pair recalculateTotals multiplies.
                binder.activity.productLines.get(position).quantity = priceField.getText().toString();
                double unitPrice = Double.parseDouble(binder.activity.productLines.get(position).unitPrice);
                // For example, price "2.50" with a quantity of "4" shows 10.00.
                itemTotalPrice = Double.parseDouble(binder.activity.productLines.get(position).quantity) * unitPrice;
                amountView.setText(currencySymbol + AppUtils.formatAmount(itemTotalPrice));
            } else {
                // A blank box or a price of 0 or less stores "0", so later parseDouble calls on
                // the line never meet an empty string.
                binder.activity.productLines.get(position).quantity = "0";
                amountView.setText(currencySymbol + "0.00");
            }
        } else {
            binder.activity.productLines.get(position).quantity = "0";
            amountView.setText(currencySymbol + "0.00");
        }
        Activity_CreatePO.recalculateTotals(binder.activity);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

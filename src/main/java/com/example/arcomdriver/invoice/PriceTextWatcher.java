/*
 * Keeps one cart row's stored price and displayed line total in step with its price field as the
 * user types. On each change it writes the price into the invoice's orderItems at this row's
 * position. It then writes the currency symbol plus the amount into the row's total view and asks
 * the invoice to recompute its totals.
 */
package com.example.arcomdriver.invoice;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import app.sync.AppUtils;
import util.MessageUtils;

import com.example.arcomdriver.order.Activity_OrdersHistory;

public final class PriceTextWatcher implements TextWatcher {
    public final CartItemBinder cartBinder;
    public final EditText priceField;
    public final int position;
    public final AppCompatTextView totalView;

    public PriceTextWatcher(CartItemBinder cartBinder, EditText priceField, int position,
                      AppCompatTextView totalView) {
        this.cartBinder = cartBinder;
        this.priceField = priceField;
        this.position = position;
        this.totalView = totalView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        String priceText = "0.00";
        StringBuilder builder;

        // Empty text, or a value not above zero, stores price "0" and shows "0.00". Otherwise, for
        // quantity "3" and price "2.50", the line total is formatAmount(7.5). The stored quantity
        // string must parse as a double, or this throws.
        if (!TextUtils.isEmpty(s) && androidx.emoji2.text.WidgetUtils.readNumber(priceField) > 0.0) {
            // Price is valid
            cartBinder.invoice.orderItems.get(position).price = priceField.getText().toString();
            double quantity = Double.parseDouble(cartBinder.invoice.orderItems.get(position).quantity);
            double price = Double.parseDouble(cartBinder.invoice.orderItems.get(position).price);
            builder = new StringBuilder();
            builder.append(Activity_OrdersHistory.currencySymbol);
            priceText = AppUtils.formatAmount(price * quantity);
        } else {
            // Price is empty or zero
            cartBinder.invoice.orderItems.get(position).price = "0";
            builder = new StringBuilder();
            builder.append(Activity_OrdersHistory.currencySymbol);
        }

        // Update the total price view
        MessageUtils.appendAndSetText(builder, priceText, totalView);

        // Notify the activity of data change
        cartBinder.invoice.updateTotals();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

package com.example.arcomdriver.invoice;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji2.text.m_2;

import com.example.arcomdriver.order.Activity_OrdersHistory;

import ad.a_2;
import app.sync.AppUtils;

/**
 * Writes price edits into the cart item and refreshes the line and invoice totals.
 */
public final class PriceWatcher implements TextWatcher {

    public final CartItemBinder cartItemBinder;
    public final EditText priceText;
    public final int index;
    public final AppCompatTextView totalView;

    public PriceWatcher(CartItemBinder cartItemBinder, EditText priceText, int index, AppCompatTextView totalView) {
        this.cartItemBinder = cartItemBinder;
        this.priceText = priceText;
        this.index = index;
        this.totalView = totalView;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        StringBuilder builder;
        String s;
        if (!TextUtils.isEmpty(charSequence)) {
            // A price that is zero, negative or empty is stored as "0".
            if (m_2.v(priceText) > 0.0) {
                cartItemBinder.activity.cartItems.get(index).price = priceText.getText().toString();
                // A quantity that is not numeric throws here.
                double quantity = Double.parseDouble(cartItemBinder.activity.cartItems.get(index).quantity);
                // Example: a quantity of "4" at a price of "1.25" gives a line total of 5.00.
                double total = quantity * Double.parseDouble(cartItemBinder.activity.cartItems.get(index).price);

                builder = new StringBuilder();
                builder.append(Activity_OrdersHistory.currencySymbol);
                s = AppUtils.formatAmount(total);
            } else {
                cartItemBinder.activity.cartItems.get(index).price = "0";

                builder = new StringBuilder();
                builder.append(Activity_OrdersHistory.currencySymbol);
                s = "0.00";
            }
        } else {
            cartItemBinder.activity.cartItems.get(index).price = "0";

            builder = new StringBuilder();
            builder.append(Activity_OrdersHistory.currencySymbol);
            s = "0.00";
        }

        a_2.r(builder, s, totalView);
        // Runs on every keystroke, so the invoice total always follows the price field.
        cartItemBinder.activity.calculateTotals();
    }

    @Override
    public final void afterTextChanged(Editable editable) {

    }
}

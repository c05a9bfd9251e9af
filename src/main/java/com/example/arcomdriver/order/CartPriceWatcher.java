/*
 * Keeps a create-order cart line's price, its line amount and the order totals in step with the
 * row's price field. On each text change, a non-empty positive price is stored on the item at the
 * captured position, and the amount shows price times the item's stored quantity, formatted, after
 * the currency symbol. An empty or non-positive entry stores "0" and shows a zero amount. Both
 * paths end by recomputing the order totals.
 */
package com.example.arcomdriver.order;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import app.sync.AppUtils;

public final class CartPriceWatcher implements TextWatcher {
    public final CartItemBinder outer;
    public final EditText priceField;
    public final int position;
    public final AppCompatTextView amountView;

    public CartPriceWatcher(CartItemBinder binder, EditText priceField, int position, AppCompatTextView amountView) {
        this.outer = binder;
        this.priceField = priceField;
        this.position = position;
        this.amountView = amountView;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    /**
     * The work is done in onTextChanged; the other two callbacks are empty.
     */
    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        StringBuilder stringBuilder;
        EditText editText = this.priceField;
        // Example: typing "2.50" with the item's quantity "4" shows the currency symbol followed
        // by the formatted 10.0.
        if(!TextUtils.isEmpty(charSequence) && androidx.emoji2.text.WidgetUtils.readNumber(editText) > 0.0) {
            this.outer.outer.cartItems.get(this.position).price = editText.getText().toString();
            // The quantity comes from the item, not from the quantity field, so it must already
            // hold a numeric string.
            double quantity = Double.parseDouble(this.outer.outer.cartItems.get(this.position).quantity);
            double price = Double.parseDouble(this.outer.outer.cartItems.get(this.position).price);
            stringBuilder = new StringBuilder();
            stringBuilder.append(Activity_OrdersHistory.currencySymbol);
            stringBuilder.append(AppUtils.formatAmount(price * quantity));
            this.amountView.setText(stringBuilder.toString());
            this.outer.outer.calculateTotals();
            return;
        }
        // Reached for empty text or a price of zero or less, so the line stops adding to the
        // totals.
        this.outer.outer.cartItems.get(this.position).price = "0";
        stringBuilder = new StringBuilder();
        stringBuilder.append(Activity_OrdersHistory.currencySymbol);
        stringBuilder.append("0.00");
        this.amountView.setText(stringBuilder.toString());
        this.outer.outer.calculateTotals();
    }
}

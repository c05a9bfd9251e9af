/*
 * Keeps a cart item's price and its row amount in step with the price field as the user types.
 * Each text change writes the price into the item at the bound position, shows quantity times
 * price after the currency symbol, then asks the create screen to recompute its totals.
 */
package com.example.arcomdriver.salesreturn;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji2.text.WidgetUtils;

import util.MessageUtils;
import app.sync.AppUtils;

import com.example.arcomdriver.order.Activity_OrdersHistory;

public final class CartPriceWatcher implements TextWatcher {

    public final CartItemBinder owner;
    public final EditText priceText;
    public final int position;
    public final AppCompatTextView totalView;

    public CartPriceWatcher(CartItemBinder owner,
                            EditText priceText,
                            int position,
                            AppCompatTextView totalView) {
        this.owner = owner;
        this.priceText = priceText;
        this.position = position;
        this.totalView = totalView;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // An emptied field counts as price 0, so the item does not keep the old price; the row
        // then shows 0.00.
        String text;
        if (TextUtils.isEmpty(s)) {
            owner.activity.cartItems.get(position).price = "0";
            text = "0.00";
        } else {
            text = computeTotal();
        }

        setAmountView(text);
        // Runs after every change, the empty case included, so the screen totals follow the new
        // price.
        owner.activity.calculateTotals();
    }

    @Override
    public final void afterTextChanged(Editable s) { }

    private String computeTotal() {
        Activity_CreateSalesReturn activity = owner.activity;

        // Zero or negative entries store "0" rather than the typed text.
        if (WidgetUtils.readNumber(priceText) > 0) {
            activity.cartItems.get(position).price = priceText.getText().toString();

            // The stored quantity must parse as a number, or Double.parseDouble throws
            // NumberFormatException. For example quantity "3" and price "2.5" give 7.5, which
            // formatAmount turns into the shown text.
            double quantity = Double.parseDouble(activity.cartItems.get(position).quantity);
            double price = Double.parseDouble(activity.cartItems.get(position).price);

            double amount = quantity * price;
            return AppUtils.formatAmount(amount);
        } else {
            activity.cartItems.get(position).price = "0";

            return "0.00";
        }
    }

    private void setAmountView(String text) {
        StringBuilder sb = new StringBuilder();
        MessageUtils.appendAndSetText(sb.append(Activity_OrdersHistory.currencySymbol), text, totalView);
    }
}

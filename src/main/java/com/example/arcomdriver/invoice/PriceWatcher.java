/*
 * Handles price edits for one of two kinds of row, and the constructor decides which. On a product
 * list row the price text goes into the items entry and the amount is that price times the
 * quantity field. On a generate-invoice cart row it goes into the cart item and the invoice totals
 * are recomputed. The stored price is updated in onTextChanged on every change, before
 * afterTextChanged runs.
 */
package com.example.arcomdriver.invoice;

import ad.ViewTextUtils;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.activity.ScreenUtils;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji2.text.WidgetUtils;

import app.sync.AppUtils;

import com.example.arcomdriver.order.Activity_OrdersHistory;

public final class PriceWatcher implements TextWatcher {

    public final ItemRowBinder rowBinder;
    public final EditText priceField;
    public final int position;
    public final EditText quantityField;
    public final AppCompatTextView amountView;

    /** The cart row of the generate-invoice screen and its line total. */
    public final CartItemBinder cartItemBinder;
    public final EditText priceText;
    public final int index;
    public final AppCompatTextView totalView;

    /**
     * List-row constructor: cartItemBinder stays null, which sends onTextChanged down the items
     * path.
     */
    public PriceWatcher(ItemRowBinder rowBinder,
                 EditText priceField,
                 int listPosition,
                 EditText qtyField,
                 AppCompatTextView amountView) {
        this.rowBinder = rowBinder;
        this.priceField = priceField;
        this.position = listPosition;
        this.quantityField = qtyField;
        this.amountView = amountView;
        this.cartItemBinder = null;
        this.priceText = priceField;
        this.index = listPosition;
        this.totalView = amountView;
    }

    /**
     * Cart-row constructor: rowBinder and quantityField are null, so only onCartTextChanged may
     * run, and it takes the quantity from the cart item.
     */
    public PriceWatcher(CartItemBinder cartItemBinder, EditText priceText, int index, AppCompatTextView totalView) {
        this.cartItemBinder = cartItemBinder;
        this.priceText = priceText;
        this.index = index;
        this.totalView = totalView;
        this.rowBinder = null;
        this.priceField = priceText;
        this.position = index;
        this.quantityField = null;
        this.amountView = totalView;
    }

    @Override
    public void afterTextChanged(Editable s) { }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (cartItemBinder != null) {
            onCartTextChanged(s);
            return;
        }
        // Empty text, or a price reading as zero or less, stores "0" in owner and shows a zero
        // amount.
        if (!TextUtils.isEmpty(s) && WidgetUtils.readNumber(priceField) > 0) {
            // owner keeps the raw field text and is parsed back below, so that text must be
            // accepted by Double.parseDouble.
            rowBinder.loader.activity.items.get(position)
                    .owner = priceField.getText().toString();
            // The quantity is read through ScreenUtils.textAsInt here, while the quantity watcher reads it through
            // WidgetUtils.readNumber.
            double qty = ScreenUtils.textAsInt(quantityField);
            double price = Double.parseDouble(rowBinder.loader.activity.items.get(position).owner);
            // For a price of "2.5" and a quantity of 4, amount is 10.0 and the view shows the
            // currency symbol followed by formatAmount(10.0).
            double amount = price * qty;
            amountView.setText(Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(amount));
        } else {
            rowBinder.loader.activity.items.get(position).owner = "0";
            amountView.setText(Activity_OrdersHistory.currencySymbol + "0.00");
        }
    }

    /**
     * Generate-invoice cart rows: writes price edits into the cart item and refreshes the line and
     * invoice totals.
     */
    public final void onCartTextChanged(CharSequence charSequence) {
        StringBuilder builder;
        String s;
        // The empty case and the non-positive case both store "0" as the price and show a zero
        // line total.
        if (!TextUtils.isEmpty(charSequence)) {
            if (WidgetUtils.readNumber(priceText) > 0.0) {
                cartItemBinder.activity.cartItems.get(index).price = priceText.getText().toString();
                // The quantity comes from the cart item, not from a field. With quantity "3" and
                // price "1.5" the line total is 4.5.
                double quantity = Double.parseDouble(cartItemBinder.activity.cartItems.get(index).quantity);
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

        ViewTextUtils.appendAndSetText(builder, s, totalView);
        // Invoice totals are recomputed after every price change, including a reset to "0".
        cartItemBinder.activity.calculateTotals();
    }
}

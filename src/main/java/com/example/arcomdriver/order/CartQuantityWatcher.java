/*
 * Reacts to edits of a create-order cart row's quantity once the text has changed. A positive
 * quantity updates the line amount from the item's price, stores the quantity and recomputes
 * totals. Unless stock checking is "none", it may then show a one-time stock warning. An empty or
 * non-positive value zeroes the amount and the stored quantity. The item's stockAlert string is
 * the once-only flag: a warning fires only while it is "true", and showing it sets it to "false".
 */
package com.example.arcomdriver.order;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;

import app.model.EditableLineItem;

public final class CartQuantityWatcher implements TextWatcher {
    public final CartItemBinder outer;
    public final EditText quantityField;
    public final int position;
    public final AppCompatTextView amountView;
    /**
     * Whole-number stock on hand from the binder, used as the warning limit.
     */
    public final int minimum;
    /**
     * Row view passed to showStockAlert so the warning can refer to this row.
     */
    public final View row;

    public CartQuantityWatcher(CartItemBinder binder, EditText quantityField, int position, AppCompatTextView amountView, int minimum, View row) {
        this.outer = binder;
        this.quantityField = quantityField;
        this.position = position;
        this.amountView = amountView;
        this.minimum = minimum;
        this.row = row;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        StringBuilder stringBuilder;
        int length = editable.toString().length();
        EditText editText = this.quantityField;
        if(length > 0) {
            if(androidx.emoji2.text.WidgetUtils.readDouble(editText) > 0.0) {
                double quantity = androidx.emoji2.text.WidgetUtils.readNumber(editText);
                double amount = quantity * Double.parseDouble(this.outer.outer.cartItems.get(this.position).price);
                stringBuilder = new StringBuilder();
                stringBuilder.append(Activity_OrdersHistory.currencySymbol);
                stringBuilder.append(amount);
                this.amountView.setText(stringBuilder.toString());
                this.outer.outer.cartItems.get(this.position).quantity = editText.getText().toString();
                this.outer.outer.calculateTotals();
                // With stock checking "none", the flag is set to "false", so no warning can fire
                // later for this item.
                boolean criteria = this.outer.outer.stockCheckMode.equals("none");
                ArrayList<EditableLineItem> items = this.outer.outer.cartItems;
                if (criteria) {
                    items.get(this.position).stockAlert = "false";
                    return;
                }

                // Warn once when the entered quantity exceeds the stock on hand
                if (Double.parseDouble(items.get(this.position).onHand) < androidx.emoji2.text.WidgetUtils.readDouble(editText)
                        && String.valueOf(this.minimum).length() != 0) {
                    // Example: onHand "5" and minimum 5; typing 7 exceeds both, so with stockAlert
                    // "true" the alert shows "5.0" and the flag drops to "false"; typing 8 next
                    // shows nothing.
                    double limit = Double.parseDouble(String.valueOf(this.minimum));
                    if (limit < androidx.emoji2.text.WidgetUtils.readDouble(editText) && items.get(this.position).stockAlert.equals("true")) {
                        items.get(this.position).stockAlert = "false";
                        this.outer.outer.showStockAlert(this.position, this.row, String.valueOf(limit), "Items");
                    }
                }
                return;
            }
        }

        // Reached for empty text or a quantity not above zero; the quantity "0" keeps totals
        // consistent with the blank field.
        stringBuilder = new StringBuilder();
        stringBuilder.append(Activity_OrdersHistory.currencySymbol);
        stringBuilder.append(0.0);
        this.amountView.setText(stringBuilder.toString());
        this.outer.outer.cartItems.get(this.position).quantity = "0";
        this.outer.outer.calculateTotals();
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}

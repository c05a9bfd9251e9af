/*
 * Keeps a row's owner in route.displayItems in step with a typed value and shows owner times
 * quantity in amountText on every keystroke. Only onTextChanged does work; the other two callbacks
 * are empty.
 */
package com.example.arcomdriver.route;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import util.MessageUtils;
import app.sync.AppUtils;

import com.example.arcomdriver.order.Activity_OrdersHistory;

public final class AllQuantityWatcher implements TextWatcher {
    public AllQuantityWatcher(ProductRowBinder binder, EditText watchedField, int position, EditText quantityField, AppCompatTextView amountText) {
        this.binder = binder;
        this.watchedField = watchedField;
        this.position = position;
        this.quantityField = quantityField;
        this.amountText = amountText;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String amount = "0.00";
        StringBuilder builder;
        // Empty text, or a value readNumber reports as 0 or less, takes the else branch, which
        // stores "0" in owner so later Double.parseDouble calls in the quantity buttons and the
        // save pass still get a number.
        if (!TextUtils.isEmpty(s) && androidx.emoji2.text.WidgetUtils.readNumber(this.watchedField) > 0.0d) {
            binder.dialogTask.route.displayItems.get(this.position).owner = this.watchedField.getText().toString();
            double quantity = androidx.activity.ScreenUtils.textAsInt(this.quantityField);
            // Example: owner "2.5" with the quantity field reading 4 gives 10.0, which
            // formatAmount turns into the displayed amount.
            double lineTotal = Double.parseDouble(binder.dialogTask.route.displayItems.get(this.position).owner) * quantity;
            builder = new StringBuilder();
            builder.append(Activity_OrdersHistory.currencySymbol);
            amount = AppUtils.formatAmount(lineTotal);
        } else {
            binder.dialogTask.route.displayItems.get(this.position).owner = "0";
            builder = new StringBuilder();
            builder.append(Activity_OrdersHistory.currencySymbol);
        }
        // Both branches pass the currency-prefixed builder and the amount, still "0.00" when no
        // positive value was typed, to appendAndSetText for amountText.
        MessageUtils.appendAndSetText(builder, amount, amountText);
    }

    public final ProductRowBinder binder;

    public final EditText watchedField;

    public final int position;

    public final EditText quantityField;

    public final AppCompatTextView amountText;

}

/*
 * Price watcher for selected-items rows that works like the list path of PriceWatcher, but on
 * selectedItems. On every text change it stores the price text in the entry's owner and shows that
 * price times the quantity field, formatted by formatAmount.
 */
package com.example.arcomdriver.invoice;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.activity.ScreenUtils;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji2.text.WidgetUtils;

import app.sync.AppUtils;

import com.example.arcomdriver.order.Activity_OrdersHistory;

public final class SelectedPriceWatcher implements TextWatcher {

    public final ItemRowBinder rowBinder;
    public final EditText priceField;
    public final int position;
    public final EditText quantityField;
    public final AppCompatTextView amountView;

    public SelectedPriceWatcher(ItemRowBinder rowBinder,
                         EditText priceField, int position,
                         EditText quantityField,
                         AppCompatTextView amountView) {
        this.rowBinder = rowBinder;
        this.priceField = priceField;
        this.position = position;
        this.quantityField = quantityField;
        this.amountView = amountView;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text, or a price reading as zero or less, stores "0" in owner and shows "0.00".
        if (!TextUtils.isEmpty(s) && WidgetUtils.readNumber(priceField)>0) {
            // owner keeps the raw field text, which is parsed back just below.
            rowBinder.loader.activity.selectedItems.get(position).owner = priceField.getText().toString();
            // The quantity is read through textAsInt: with quantity 3 and price "1.25", the amount
            // shown is formatAmount(3.75).
            double qty = ScreenUtils.textAsInt(quantityField);
            double price = Double.parseDouble(rowBinder.loader.activity.selectedItems.get(position).owner);
            double amount = price * qty;
            amountView.setText(Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(amount));
        } else {
            rowBinder.loader.activity.selectedItems.get(position).owner = "0";
            amountView.setText(Activity_OrdersHistory.currencySymbol + "0.00");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

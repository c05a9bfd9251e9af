package com.example.arcomdriver.invoice;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.activity.z_2;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji2.text.m_2;

import app.sync.AppUtils;

import com.example.arcomdriver.order.Activity_OrdersHistory;

/**
 * Items-list counterpart of SelectedPriceWatcher: writes the typed price into items and shows the
 * formatted amount.
 */
public final class PriceWatcher implements TextWatcher {

    public final ItemRowBinder rowBinder;
    public final EditText priceField;
    public final int position;
    public final EditText quantityField;
    public final AppCompatTextView amountView;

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
    }

    @Override
    public void afterTextChanged(Editable s) { }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs in onTextChanged, so the amount follows every keystroke; an empty or non-positive
        // price stores "0".
        if (!TextUtils.isEmpty(s) && m_2.v(priceField) > 0) {
            rowBinder.loader.activity.items.get(position)
                    .owner = priceField.getText().toString();
            // The quantity is read through z_2.g here, while the quantity watcher reads it through
            // m_2.v.
            double qty = z_2.g(quantityField);
            double price = Double.parseDouble(rowBinder.loader.activity.items.get(position).owner);
            double amount = price * qty;
            amountView.setText(Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(amount));
        } else {
            rowBinder.loader.activity.items.get(position).owner = "0";
            // The zero amount has two decimals here, while the quantity watchers show "0.0".
            amountView.setText(Activity_OrdersHistory.currencySymbol + "0.00");
        }
    }
}

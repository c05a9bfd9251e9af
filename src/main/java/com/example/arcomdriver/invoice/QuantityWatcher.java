package com.example.arcomdriver.invoice;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji2.text.m_2;

import com.example.arcomdriver.order.Activity_OrdersHistory;

/**
 * Same rules as SelectedQuantityWatcher, but reads and writes the items list and passes "List" to
 * the alert.
 */
public final class QuantityWatcher implements TextWatcher {

    public final ItemRowBinder rowBinder;
    public final EditText quantityField;
    public final int position;
    public final AppCompatTextView amountView;
    public final int intValue;
    public final View row;

    public QuantityWatcher(ItemRowBinder rowBinder,
                    EditText qtyField,
                    int position,
                    AppCompatTextView amountView,
                    int maxQuantity,
                    View row) {
        this.rowBinder = rowBinder;
        this.quantityField = qtyField;
        this.position = position;
        this.amountView = amountView;
        this.intValue = maxQuantity;
        this.row = row;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // An empty field or a quantity of zero or less falls to the else branch, which shows "0.0"
        // and stores "0" as the quantity.
        if (editable.toString().length() > 0 && m_2.l(quantityField) > 0) { // Quantity
            double qty = m_2.v(quantityField);
            // The stored price is parsed on every edit; a non-numeric value throws
            // NumberFormatException here.
            double price = Double.parseDouble(rowBinder.loader.activity.items.get(position).owner);
            double amount = qty * price;
            // The raw double is concatenated, so the amount is not rounded, e.g. 3 at 1.1 shows
            // 3.3000000000000003.
            amountView.setText(Activity_OrdersHistory.currencySymbol + amount);
            rowBinder.loader.activity.items.get(position).mode =
                    quantityField.getText().toString();

            // With limit mode "none" the alert flag is cleared and the limit check is skipped.
            if (Activity_OrdersHistory.quantityLimitMode.equals("none")) {
                rowBinder.loader.activity.items.get(position).extraC = "false";
                return;
            }
            // String.valueOf of an int is never empty, so only the extraB comparison decides this
            // condition.
            if (Double.parseDouble(rowBinder.loader.activity.items.get(position).extraB) < m_2.l(quantityField) &&
                    String.valueOf(intValue).length() != 0) {
                double max_limit_qty = Double.parseDouble(String.valueOf(intValue));
                if (max_limit_qty < m_2.l(quantityField)) {
                    // The alert shows only while extraC is "true" and clears it first, so it
                    // appears once until the flag is set again.
                    if (rowBinder.loader.activity.items.get(position).extraC.equals("true")) {
                        rowBinder.loader.activity.items.get(position).extraC = "false";
                        String str_max_limit_qty = String.valueOf(max_limit_qty);
                        rowBinder.loader.activity.showMaxQuantityAlert(position, row, str_max_limit_qty, "List");
                    }
                }
            }
        } else {
            amountView.setText(Activity_OrdersHistory.currencySymbol + "0.0");
            rowBinder.loader.activity.items.get(position).mode = "0";
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}

/*
 * Plus-button handler for a selected-items row, the counterpart of QuantityMinusListener. It calls
 * stepQuantity with +1, shows that result times the entry's owner price, and copies the field text
 * into mode.
 */
package com.example.arcomdriver.invoice;

import android.view.View;
import android.widget.EditText;

import androidx.activity.ScreenUtils;
import androidx.appcompat.widget.AppCompatTextView;

import util.MessageUtils;

import com.example.arcomdriver.order.Activity_OrdersHistory;

public final class QuantityPlusListener implements View.OnClickListener {

    public final ItemRowBinder rowBinder;
    public final EditText quantityField;
    public final int position;
    public final AppCompatTextView amountView;

    public QuantityPlusListener(ItemRowBinder rowBinder,
                         EditText quantityField, int position,
                         AppCompatTextView amountView) {
        this.rowBinder = rowBinder;
        this.quantityField = quantityField;
        this.position = position;
        this.amountView = amountView;
    }

    @Override
    public void onClick(View v) {
        // No maximum quantity is checked in this handler.
        double qty = MessageUtils.stepQuantity(quantityField, 1);
        double price = Double.parseDouble(rowBinder.loader.activity.selectedItems.get(position).owner);
        double amount = qty * price;
        amountView.setText(Activity_OrdersHistory.currencySymbol + amount);
        rowBinder.loader.activity.selectedItems.get(position).mode =
                quantityField.getText().toString();
        // Only a quantity of exactly 1, the value reached by stepping up from 0, sets dirty to
        // true and refreshes the row. Higher quantities leave dirty and the row display as they
        // are.
        if (ScreenUtils.textAsInt(quantityField) == 1) {
            rowBinder.loader.activity.selectedItems.get(position).dirty = true;
            rowBinder.loader.activity.itemAdapter.refreshItem(position);
        }
    }
}

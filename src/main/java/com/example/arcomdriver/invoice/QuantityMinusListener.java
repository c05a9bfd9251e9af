/*
 * Minus-button handler for a selected-items row. It calls stepQuantity with -1 and shows that
 * result times the entry's owner price. It then copies the field text into mode, and clears dirty
 * and refreshes the row once the quantity reaches zero.
 */
package com.example.arcomdriver.invoice;

import android.view.View;
import android.widget.EditText;

import androidx.activity.ScreenUtils;
import androidx.appcompat.widget.AppCompatTextView;

import util.MessageUtils;

import com.example.arcomdriver.order.Activity_OrdersHistory;

public final class QuantityMinusListener implements View.OnClickListener {

    public final ItemRowBinder rowBinder;
    public final EditText quantityField;
    public final int position;
    public final AppCompatTextView amountView;

    public QuantityMinusListener(ItemRowBinder rowBinder,
                          EditText quantityField, int position,
                          AppCompatTextView amountView) {
        this.rowBinder = rowBinder;
        this.quantityField = quantityField;
        this.position = position;
        this.amountView = amountView;
    }

    @Override
    public void onClick(View v) {
        // A quantity already at zero, or an empty field, leaves the click with no effect, so the
        // field does not go below zero through this button.
        if ((int) InvoiceFormActivity.number(quantityField.getText().toString()) != 0) {
            double qty = MessageUtils.stepQuantity(quantityField, -1);
            // owner must hold numeric price text or parseDouble throws.
            double price = Double.parseDouble(rowBinder.loader.activity.selectedItems.get(position).owner);
            double amount = qty * price;
            // The amount is appended as a raw double, without formatAmount: a quantity of 2 at
            // price "2.5" shows the symbol followed by "5.0".
            amountView.setText(Activity_OrdersHistory.currencySymbol + amount);
            rowBinder.loader.activity.selectedItems.get(position).mode =
                    quantityField.getText().toString();
            if (ScreenUtils.textAsInt(quantityField) == 0)
            {
                rowBinder.loader.activity.selectedItems.get(position).dirty=false;
                rowBinder.loader.activity.itemAdapter.refreshItem(position);
            }
        }
    }
}

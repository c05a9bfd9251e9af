/*
 * Lowers one picker row's quantity by one on click, shows the new line total, and records the
 * field text on the item at the bound position. When the quantity reaches zero, the item's dirty
 * flag is cleared and only that row is refreshed through the adapter.
 */
package com.example.arcomdriver.invoice;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import util.MessageUtils;
import androidx.activity.ScreenUtils;
import com.example.arcomdriver.order.Activity_OrdersHistory;

public final class DecrementQuantityListener implements View.OnClickListener {
    public final EditText quantityInput;
    public final int position;
    public final AppCompatTextView lineTotalView;
    public final ItemRowBinder binder;

    public DecrementQuantityListener(ItemRowBinder binder, EditText quantityInput, int position, AppCompatTextView lineTotalView) {
        this.binder = binder;
        this.quantityInput = quantityInput;
        this.position = position;
        this.lineTotalView = lineTotalView;
    }

    @Override
    public void onClick(View view) {
        // Nothing happens at zero or on an empty field, so this button never takes the quantity below zero.
        if ((int) InvoiceFormActivity.number(quantityInput.getText().toString()) != 0) {
            double count = MessageUtils.stepQuantity(quantityInput, -1);
            // The line total is the new count times the item's owner string parsed as a double.
            // Count 3 with owner "2.5" gives 7.5; a non-numeric owner throws
            // NumberFormatException.
            double lineTotal = count * (Double.parseDouble(binder.loader.invoice.items.get(position).owner));
            lineTotalView.setText(ScreenUtils.amountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, lineTotal));
            // mode receives the field's text after the step, not the double count.
            binder.loader.invoice.items.get(position).mode = quantityInput.getText().toString();
            // Only the step that lands exactly on 0 clears dirty, mirroring the increment
            // listener, which sets it on reaching 1.
            if (ScreenUtils.textAsInt(quantityInput) == 0) {
                binder.loader.invoice.items.get(position).dirty = false;
                binder.loader.invoice.itemAdapter.refreshItem(position);
            }
        }
    }
}

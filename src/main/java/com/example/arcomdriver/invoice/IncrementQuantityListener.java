/*
 * Raises one picker row's quantity by one on click, shows count times the item's parsed owner
 * value as the line total, and copies the field text into the item's mode.
 */
package com.example.arcomdriver.invoice;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import util.MessageUtils;
import androidx.activity.ScreenUtils;
import com.example.arcomdriver.order.Activity_OrdersHistory;

// Increments the quantity field and updates the line total; a quantity of 1 marks the row.
public final class IncrementQuantityListener implements View.OnClickListener {
    public final EditText quantityInput;
    public final int position;
    public final AppCompatTextView lineTotalView;
    public final ItemRowBinder binder;

    public IncrementQuantityListener(ItemRowBinder binder, EditText quantityInput, int position, AppCompatTextView lineTotalView) {
        this.binder = binder;
        this.quantityInput = quantityInput;
        this.position = position;
        this.lineTotalView = lineTotalView;
    }

    @Override
    public void onClick(View view) {
        double count = MessageUtils.stepQuantity(quantityInput, +1);
        // Example: a new count of 4 with owner "1.25" gives 5.0; a non-numeric owner throws
        // NumberFormatException.
        double lineTotal = count * (Double.parseDouble(binder.loader.invoice.items.get(position).owner));
        lineTotalView.setText(ScreenUtils.amountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, lineTotal));
        binder.loader.invoice.items.get(position).mode = quantityInput.getText().toString();
        // Only the step that lands exactly on 1 sets dirty and refreshes the row, so going from 0
        // to 1 does both, while 1 to 2 and later steps do neither.
        if (ScreenUtils.textAsInt(quantityInput) == 1) {
            binder.loader.invoice.items.get(position).dirty = true;
            binder.loader.invoice.itemAdapter.refreshItem(position);
        }
    }
}

/*
 * Handles the minus button of a quantity row indexed in route.selectedItems, the search-filtered
 * list. A click steps the field down, shows owner times the new quantity as the row total and
 * copies the field text into mode; a field reading 0 is left untouched.
 */
package com.example.arcomdriver.route;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import util.MessageUtils;

import com.example.arcomdriver.order.Activity_OrdersHistory;

public final class QuantityMinusClickListener implements View.OnClickListener {
    public QuantityMinusClickListener(ProductRowBinder binder, EditText quantityField, int position, AppCompatTextView totalText) {
        this.binder = binder;
        this.quantityField = quantityField;
        this.position = position;
        this.totalText = totalText;
    }

    @Override
    public void onClick(View view) {
        if (androidx.activity.ScreenUtils.textAsInt(this.quantityField) != 0) {
            double stock = MessageUtils.stepQuantity(this.quantityField, -1);
            double lineTotal = Double.parseDouble(this.binder.dialogTask.route.selectedItems.get(this.position).owner) * stock;
            this.totalText.setText(androidx.activity.ScreenUtils.amountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, lineTotal));
            // selectedItems holds the same objects as displayItems, so this mode is what the save
            // pass parses as the quantity.
            this.binder.dialogTask.route.selectedItems.get(this.position).mode = this.quantityField.getText().toString();
            // Only a row landing on 0 loses dirty and is rebound; 3 down to 2 changes just text
            // and total.
            if (androidx.activity.ScreenUtils.textAsInt(this.quantityField) == 0) {
                this.binder.dialogTask.route.selectedItems.get(this.position).dirty = false;
                this.binder.dialogTask.route.customerAdapter.notifyItemChanged(this.position);
            }
        }
    }

    public final ProductRowBinder binder;

    public final EditText quantityField;

    public final int position;

    public final AppCompatTextView totalText;

}

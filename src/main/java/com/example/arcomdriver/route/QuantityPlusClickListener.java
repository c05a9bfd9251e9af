/*
 * Handles the plus button of a quantity row indexed in route.selectedItems, the search-filtered
 * list whose objects are shared with displayItems. A click steps the field up, shows owner times
 * the new quantity as the row total and copies the field text into mode for the save pass.
 */
package com.example.arcomdriver.route;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import util.MessageUtils;

import com.example.arcomdriver.order.Activity_OrdersHistory;

public final class QuantityPlusClickListener implements View.OnClickListener {
    public QuantityPlusClickListener(ProductRowBinder binder, EditText quantityField, int position, AppCompatTextView totalText) {
        this.binder = binder;
        this.quantityField = quantityField;
        this.position = position;
        this.totalText = totalText;
    }

    @Override
    public void onClick(View view) {
        double quantity = MessageUtils.stepQuantity(this.quantityField, 1);
        double lineTotal = quantity * Double.parseDouble(this.binder.dialogTask.route.selectedItems.get(this.position).owner);
        this.totalText.setText(androidx.activity.ScreenUtils.amountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, lineTotal));
        this.binder.dialogTask.route.selectedItems.get(this.position).mode = this.quantityField.getText().toString();
        // Reading exactly 1 after the step means the row just left 0, so it becomes dirty and is
        // rebound; 4 up to 5 changes only text and total.
        if (androidx.activity.ScreenUtils.textAsInt(this.quantityField) == 1) {
            this.binder.dialogTask.route.selectedItems.get(this.position).dirty = true;
            this.binder.dialogTask.route.customerAdapter.notifyItemChanged(this.position);
        }
    }

    public final ProductRowBinder binder;

    public final EditText quantityField;

    public final int position;

    public final AppCompatTextView totalText;

}

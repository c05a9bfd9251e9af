/*
 * Quantity watcher for selected-items rows that works like the list path of QuantityWatcher, but
 * on selectedItems. After each edit it shows the quantity times the entry's owner price and stores
 * the text in mode. It may then raise the activity's maximum-quantity alert, passing "Search".
 */
package com.example.arcomdriver.invoice;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji2.text.WidgetUtils;

import com.example.arcomdriver.order.Activity_OrdersHistory;

public final class SelectedQuantityWatcher implements TextWatcher {

    public final ItemRowBinder rowBinder;
    public final EditText quantityField;
    public final int position;
    public final AppCompatTextView amountView;
    /**
     * Maximum quantity from ItemRowBinder, truncated from extraB.
     */
    public final int intValue;
    public final View row;

    public SelectedQuantityWatcher(ItemRowBinder rowBinder,
                            EditText quantityField, int position,
                            AppCompatTextView amountView,
                            int intValue, View itemView) {
        this.rowBinder = rowBinder;
        this.quantityField = quantityField;
        this.position = position;
        this.amountView = amountView;
        this.intValue = intValue;
        this.row = itemView;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Empty text, or a quantity reading as zero or less, shows "0.0" and stores "0" in mode.
        if (editable.toString().length() > 0 && WidgetUtils.readDouble(quantityField)>0) { // Quantity
            double qty = WidgetUtils.readNumber(quantityField);
            double price = Double.parseDouble(rowBinder.loader.activity.selectedItems.get(position).owner);
            double amount = qty * price;
            // Appended as a raw double, without formatAmount.
            amountView.setText(Activity_OrdersHistory.currencySymbol + amount);
            rowBinder.loader.activity.selectedItems.get(position).mode =
                    quantityField.getText().toString();

            // quantityLimitMode "none" sets extraC to "false" and skips the limit check.
            if (Activity_OrdersHistory.quantityLimitMode.equals("none")) {
                rowBinder.loader.activity.selectedItems.get(position).extraC = "false";
                return;
            }
            // The quantity must exceed both the parsed extraB and intValue. With extraB "8.0" and
            // a quantity of 9, both checks pass.
            if (Double.parseDouble(rowBinder.loader.activity.selectedItems.get(position).extraB) < WidgetUtils.readDouble(quantityField) &&
                    String.valueOf(intValue).length() != 0) {
                double max_limit_qty = Double.parseDouble(String.valueOf(intValue));
                if (max_limit_qty < WidgetUtils.readDouble(quantityField)) {
                    // extraC must be "true", and it is set to "false" before the alert, so the
                    // alert shows only once while extraC stays "false".
                    if (rowBinder.loader.activity.selectedItems.get(position).extraC.equals("true")) {
                        rowBinder.loader.activity.selectedItems.get(position).extraC = "false";
                        String str_max_limit_qty = String.valueOf(max_limit_qty);
                        rowBinder.loader.activity.showMaxQuantityAlert(position, row, str_max_limit_qty, "Search");
                    }
                }
            }
        } else {
            amountView.setText(Activity_OrdersHistory.currencySymbol + "0.0");
            rowBinder.loader.activity.selectedItems.get(position).mode = "0";
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}

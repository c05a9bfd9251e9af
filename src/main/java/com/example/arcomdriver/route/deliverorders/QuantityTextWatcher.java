/*
 * Keeps one row's quantity in unusedList in step with its edit field as the user types. Clearing
 * the field puts "1" back, and any other text is copied as typed into the row at the bound
 * position. The text is not checked against warehouseQty here.
 */
package com.example.arcomdriver.route.deliverorders;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatEditText;

public final class QuantityTextWatcher implements TextWatcher {

    public final AppCompatEditText quantityText;
    public final int position;
    public final ProductRowBinder productRowBinder;

    public QuantityTextWatcher(ProductRowBinder productRowBinder, AppCompatEditText quantityText, int position) {
        this.productRowBinder = productRowBinder;
        this.quantityText = quantityText;
        this.position = position;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (editable.toString().equals("")) {
            // A setText from inside afterTextChanged fires this watcher again; that second pass
            // sees "1" and stores it into the row.
            quantityText.setText("1");
        } else {
            if (editable.toString().length() > 0) {
                productRowBinder.outer.holder.activity.unusedList.get(position).quantity = quantityText.getText().toString();

            }
        }
    }
}

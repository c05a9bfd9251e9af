/*
 * Handles the plus button of one pending row in the load dialog. It raises the quantity field by
 * one only while the field is below the row's warehouseQty. It then copies the field text into
 * that row's quantity in unusedList.
 */
package com.example.arcomdriver.route.deliverorders;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.ViewHelper;

public final class PlusClickListener implements View.OnClickListener {
    public final ProductRowBinder binder;
    public final AppCompatEditText quantityText;
    public final int position;

    public PlusClickListener(ProductRowBinder productRowBinder, AppCompatEditText quantityText, int position) {
        this.binder = productRowBinder;
        this.quantityText = quantityText;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // An empty field is set to "1" first, so the parse that follows has a number to read.
        if (ViewHelper.hasText(quantityText, "")) {
            quantityText.setText("1");
        }
        // For example, with warehouseQty "5", a field reading 4 goes to 5, while a field at 5
        // stays at 5; both strings must parse as integers.
        if (Integer.parseInt(binder.outer.holder.activity.unusedList.get(position).warehouseQty) > Integer.parseInt(quantityText.getText().toString())) {

            quantityText.setText(String.valueOf(Integer.parseInt(quantityText.getText().toString()) + 1));
            binder.outer.holder.activity.unusedList.get(position).quantity = quantityText.getText().toString();
        }
        // This runs in both branches, so even an unchanged field is written back to the row.
        binder.outer.holder.activity.unusedList.get(position).quantity = quantityText.getText().toString();

    }
}

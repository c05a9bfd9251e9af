/*
 * Minus button for an unfiltered picker row, working on allProducts. While the quantity is not
 * zero, it subtracts one, shows quantity times the owner price and stores the quantity in mode.
 * When the quantity reaches zero, it clears dirty and refreshes that row, so SaveProductsTask no
 * longer treats the product as chosen.
 */
package com.example.arcomdriver.order;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

public final class ProductMinusListener implements View.OnClickListener {
    public final ProductRowBinder rowBinder;
    public final EditText quantityField;
    public final int position;
    public final AppCompatTextView amountView;

    public ProductMinusListener(int position, EditText quantityField, AppCompatTextView amountView, ProductRowBinder rowBinder) {
        this.rowBinder = rowBinder;
        this.quantityField = quantityField;
        this.position = position;
        this.amountView = amountView;
    }

    @Override
    public final void onClick(View view) {
        EditText editText = this.quantityField;
        // At zero the tap does nothing, so the quantity cannot drop below zero.
        if(androidx.activity.ScreenUtils.textAsInt(editText) != 0) {
            // Setting the text also fires the quantity watcher attached by ProductRowBinder.
            editText.setText(String.valueOf(Integer.parseInt(editText.getText().toString()) - 1));
            double quantity = (double)Integer.parseInt(editText.getText().toString());
            double price = Double.parseDouble(this.rowBinder.outer.outer.allProducts.get(this.position).owner);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(Activity_OrdersHistory.currencySymbol);
            stringBuilder.append(quantity * price);
            this.amountView.setText(stringBuilder.toString());
            this.rowBinder.outer.outer.allProducts.get(this.position).mode = editText.getText().toString();
            // Only the step from 1 to 0 clears dirty; a step such as 4 to 3 leaves it untouched.
            if(androidx.activity.ScreenUtils.textAsInt(editText) == 0) {
                this.rowBinder.outer.outer.allProducts.get(this.position).dirty = false;
                this.rowBinder.outer.outer.productAdapter.notifyItemChanged(this.position);
            }
        }
    }
}

/*
 * Minus button for a filtered picker row. While the quantity is not zero, it subtracts one, shows
 * the new quantity times the row's owner price and stores the quantity in mode. When the quantity
 * reaches zero, it clears the row's dirty flag and refreshes that row. Filtered records are the
 * same objects as in allProducts, so SaveProductsTask sees the cleared flag.
 */
package com.example.arcomdriver.order;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

public final class ProductMinusClickListener implements View.OnClickListener {
    public final ProductRowBinder rowBinder;
    public final EditText quantityField;
    public final int position;
    public final AppCompatTextView amountView;

    public ProductMinusClickListener(int position, EditText quantityField, AppCompatTextView amountView, ProductRowBinder rowBinder) {
        this.rowBinder = rowBinder;
        this.quantityField = quantityField;
        this.position = position;
        this.amountView = amountView;
    }

    @Override
    public final void onClick(View view) {
        EditText editText = this.quantityField;
        // At zero the tap does nothing, so the quantity never goes negative.
        if(androidx.activity.ScreenUtils.textAsInt(editText) != 0) {
            // Setting the text also fires the row's quantity watcher, which updates the same
            // amount and mode.
            editText.setText(String.valueOf(Integer.parseInt(editText.getText().toString()) - 1));
            double quantity = (double)Integer.parseInt(editText.getText().toString());
            double price = Double.parseDouble(this.rowBinder.outer.outer.filteredProducts.get(this.position).owner);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(Activity_OrdersHistory.currencySymbol);
            // The amount is unformatted, e.g. quantity 2 with owner "1.5" shows 3.0.
            stringBuilder.append(quantity * price);
            this.amountView.setText(stringBuilder.toString());
            this.rowBinder.outer.outer.filteredProducts.get(this.position).mode = editText.getText().toString();
            // Only the step down to zero changes the flag; 3 to 2 leaves it set.
            if(androidx.activity.ScreenUtils.textAsInt(editText) == 0) {
                this.rowBinder.outer.outer.filteredProducts.get(this.position).dirty = false;
                this.rowBinder.outer.outer.productAdapter.notifyItemChanged(this.position);
            }
        }
    }
}

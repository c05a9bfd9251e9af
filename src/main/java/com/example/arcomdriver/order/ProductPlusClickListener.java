/*
 * Plus button for a filtered picker row. It steps the quantity up by one through
 * MessageUtils.stepQuantity, shows the returned quantity times the owner price and stores the
 * field text in mode. On reaching exactly 1, it marks the row dirty and refreshes it. Filtered
 * records are shared with allProducts, so this marks the product for SaveProductsTask.
 */
package com.example.arcomdriver.order;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import util.MessageUtils;

public final class ProductPlusClickListener implements View.OnClickListener {
    public final ProductRowBinder rowBinder;
    public final int position;
    public final EditText quantityField;
    public final AppCompatTextView amountView;

    public ProductPlusClickListener(int position, EditText quantityField, AppCompatTextView amountView, ProductRowBinder rowBinder) {
        this.rowBinder = rowBinder;
        this.position = position;
        this.quantityField = quantityField;
        this.amountView = amountView;
    }

    @Override
    public final void onClick(View view) {
        EditText editText = this.quantityField;
        double quantity = MessageUtils.stepQuantity(editText, 1);
        double price = Double.parseDouble(this.rowBinder.outer.outer.filteredProducts.get(this.position).owner);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(Activity_OrdersHistory.currencySymbol);
        // The amount is unformatted, e.g. quantity 2 with owner "3.25" shows 6.5.
        stringBuilder.append(quantity * price);
        this.amountView.setText(stringBuilder.toString());
        this.rowBinder.outer.outer.filteredProducts.get(this.position).mode = editText.getText().toString();
        // Only the step from 0 to 1 sets the flag; later taps leave it set.
        if(androidx.activity.ScreenUtils.textAsInt(editText) == 1) {
            this.rowBinder.outer.outer.filteredProducts.get(this.position).dirty = true;
            this.rowBinder.outer.outer.productAdapter.notifyItemChanged(this.position);
        }
    }
}

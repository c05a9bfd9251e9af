/*
 * Plus button for an unfiltered picker row, working on allProducts. It steps the quantity up by
 * one through MessageUtils.stepQuantity, shows the returned quantity times the row's owner price
 * and stores the field text in mode. It then refreshes the row when the product becomes chosen.
 * SaveProductsTask adds dirty products with a positive mode.
 */
package com.example.arcomdriver.order;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import util.MessageUtils;

public final class ProductPlusListener implements View.OnClickListener {
    public final ProductRowBinder rowBinder;
    public final int position;
    public final EditText quantityField;
    public final AppCompatTextView amountView;

    public ProductPlusListener(int position, EditText quantityField, AppCompatTextView amountView, ProductRowBinder rowBinder) {
        this.rowBinder = rowBinder;
        this.position = position;
        this.quantityField = quantityField;
        this.amountView = amountView;
    }

    @Override
    public final void onClick(View view) {
        EditText editText = this.quantityField;
        // The amount uses the returned quantity, while mode takes the field text.
        double quantity = MessageUtils.stepQuantity(editText, 1);
        double price = Double.parseDouble(this.rowBinder.outer.outer.allProducts.get(this.position).owner);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(Activity_OrdersHistory.currencySymbol);
        // Unformatted amount, e.g. quantity 4 and owner "0.5" show 2.0.
        stringBuilder.append(quantity * price);
        this.amountView.setText(stringBuilder.toString());
        this.rowBinder.outer.outer.allProducts.get(this.position).mode = editText.getText().toString();
        // The first unit selects the product
        if(androidx.activity.ScreenUtils.textAsInt(editText) == 1) {
            this.rowBinder.outer.outer.allProducts.get(this.position).dirty = true;
            this.rowBinder.outer.outer.productAdapter.notifyItemChanged(this.position);
        }
    }
}

/*
 * Keeps a filtered picker row's price and line amount in step with its price field. A non-empty
 * positive price is stored in owner, and the amount shows owner times the whole-number quantity,
 * formatted, after the currency symbol. An empty or non-positive price stores "0" and shows
 * "0.00". Because filtered records are shared with allProducts, SaveProductsTask later uses this
 * owner value as the cart price.
 */
package com.example.arcomdriver.order;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import app.sync.AppUtils;

public final class ProductPriceWatcher implements TextWatcher {
    public final ProductRowBinder outer;
    public final EditText priceField;
    public final int position;
    public final EditText quantityField;
    public final AppCompatTextView amountView;

    public ProductPriceWatcher(ProductRowBinder binder, EditText priceField, int position, EditText quantityField, AppCompatTextView amountView) {
        this.outer = binder;
        this.priceField = priceField;
        this.position = position;
        this.quantityField = quantityField;
        this.amountView = amountView;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    /**
     * The work is done in onTextChanged; the other callbacks are empty.
     */
    @Override
    public final void onTextChanged(CharSequence inputPrice, int start, int before, int count) {
        StringBuilder stringBuilder;
        EditText priceField = this.priceField;
        if(!TextUtils.isEmpty(inputPrice) && androidx.emoji2.text.WidgetUtils.readNumber(priceField) > 0.0) {
            this.outer.outer.outer.filteredProducts.get(this.position).owner = priceField.getText().toString();
            // The quantity is read through ScreenUtils.textAsInt, e.g. price "2.2" and quantity 5
            // show the formatted 11.0.
            double quantity = androidx.activity.ScreenUtils.textAsInt(this.quantityField);
            double amount = Double.parseDouble(this.outer.outer.outer.filteredProducts.get(this.position).owner) * quantity;
            stringBuilder = new StringBuilder();
            stringBuilder.append(Activity_OrdersHistory.currencySymbol);
            stringBuilder.append(AppUtils.formatAmount(amount));
            this.amountView.setText(stringBuilder.toString());
            return;
        }

        // A cleared or zero price stores "0", so the product is saved at that price unless a
        // customer price replaces it.
        this.outer.outer.outer.filteredProducts.get(this.position).owner = "0";
        stringBuilder = new StringBuilder();
        stringBuilder.append(Activity_OrdersHistory.currencySymbol);
        stringBuilder.append("0.00");
        this.amountView.setText(stringBuilder.toString());
    }
}

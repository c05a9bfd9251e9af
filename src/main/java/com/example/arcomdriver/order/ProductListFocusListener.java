/*
 * Focus listener for the quantity field of an unfiltered picker row. It applies the same stock
 * check as for search rows, but against allProducts, and tags its alert "List". With stock
 * checking "none", it clears extraC. Otherwise, a positive quantity above both extraB (with "null"
 * read as 0.0) and the binder's minimum shows the alert once, guarded by extraC being "true".
 */
package com.example.arcomdriver.order;

import android.view.View;
import android.widget.EditText;

public final class ProductListFocusListener implements View.OnFocusChangeListener {
    public final ProductRowBinder outer;
    public final EditText quantityField;
    public final int position;
    public final int minimum;
    public final View row;

    public ProductListFocusListener(ProductRowBinder binder, EditText quantityField, int position, int minimum, View row) {
        this.outer = binder;
        this.quantityField = quantityField;
        this.position = position;
        this.minimum = minimum;
        this.row = row;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Losing focus does nothing.
        if(hasFocus) {
            EditText editText = this.quantityField;
            if(editText.getText().toString().toString().length() > 0 && androidx.emoji2.text.WidgetUtils.readDouble(editText) > 0.0) {
                if (this.outer.outer.outer.stockCheckMode.equals("none")) {
                    this.outer.outer.outer.allProducts.get(this.position).extraC = "false";
                } else if (Double.parseDouble(this.outer.outer.outer.allProducts.get(this.position).extraB.equals("null") ? "0.0" : this.outer.outer.outer.allProducts.get(this.position).extraB) < androidx.emoji2.text.WidgetUtils.readDouble(editText)) {
                    if (String.valueOf(this.minimum).length() != 0) {
                        // Example: extraB "2.0" and minimum 2; focusing a field holding 5 with
                        // extraC "true" shows the alert with "2.0" and flips the flag, so later
                        // focus events stay silent.
                        double limit = Double.parseDouble(String.valueOf(this.minimum));
                        if (limit < androidx.emoji2.text.WidgetUtils.readDouble(editText) && this.outer.outer.outer.allProducts.get(this.position).extraC.equals("true")) {
                            this.outer.outer.outer.allProducts.get(this.position).extraC = "false";
                            this.outer.outer.outer.showStockAlert(this.position, this.row, String.valueOf(limit), "List");
                        }
                    }
                }
            }
        }
    }
}

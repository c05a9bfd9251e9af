/*
 * Checkbox handler for an unfiltered picker row. It stores the box's checked state as "true" or
 * "false" in the tag of the product at its position in allProducts and redraws the picker list.
 * ProductRowBinder attaches it only when filteredProducts is empty.
 */
package com.example.arcomdriver.order;

import android.view.View;
import android.widget.CheckBox;

public final class ProductSelectListener implements View.OnClickListener {
    public final ProductRowBinder outer;
    public final int position;

    public ProductSelectListener(ProductRowBinder productRowBinder, int position) {
        this.outer = productRowBinder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        boolean isChecked = ((CheckBox)view).isChecked();
        if(isChecked) {
            this.outer.outer.outer.allProducts.get(this.position).tag = "true";
            this.outer.outer.outer.productAdapter.notifyDataSetChanged();
        }else {
            isChecked = ((CheckBox)view).isChecked();
            if (!isChecked) {
                this.outer.outer.outer.allProducts.get(this.position).tag = "false";
                this.outer.outer.outer.productAdapter.notifyDataSetChanged();
            } else {
                return;
            }
        }
    }
}

/*
 * Checkbox handler for a picker row drawn from the search results. It stores the box's state as
 * "true" or "false" in the tag of the filtered product at its position and redraws the picker
 * list. ProductRowBinder attaches it only while filteredProducts is non-empty.
 */
package com.example.arcomdriver.order;

import android.view.View;
import android.widget.CheckBox;

public final class ProductCheckListener implements View.OnClickListener {
    public final ProductRowBinder outer;
    public final int position;

    public ProductCheckListener(ProductRowBinder productRowBinder, int position) {
        this.outer = productRowBinder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        boolean isChecked = ((CheckBox)view).isChecked();
        if(isChecked) {
            this.outer.outer.outer.filteredProducts.get(this.position).tag = String.valueOf(true);
            this.outer.outer.outer.productAdapter.notifyDataSetChanged();
        }else {
            isChecked = ((CheckBox)view).isChecked();
            if (!isChecked) {
                this.outer.outer.outer.filteredProducts.get(this.position).tag = String.valueOf(false);
                this.outer.outer.outer.productAdapter.notifyDataSetChanged();
            } else {
                return;
            }
        }
    }
}

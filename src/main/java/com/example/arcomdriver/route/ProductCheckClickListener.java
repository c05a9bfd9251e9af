/*
 * Handles a tap on a route product row's checkbox in the same way as the order row checkbox, but
 * against productItems and selectAllRpCheck. Checking the last unselected row checks select-all.
 * Unchecking a row clears select-all, except when all rows end up unchecked in a list of more than
 * one row.
 */
package com.example.arcomdriver.route;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;

public final class ProductCheckClickListener implements View.OnClickListener {
    public final ProductRowBinder rowBinder;
    public final int position;

    public ProductCheckClickListener(ProductRowBinder rowBinder, int position) {
        this.rowBinder = rowBinder;
        this.position = position;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onClick(View view) {
        int selectedCount = 0;
        if (!((CheckBox) view).isChecked()) {
            this.rowBinder.activity.productItems.get(this.position).selected = false;
            int uncheckedCount = 0;
            for (int i =0; i < this.rowBinder.activity.productItems.size(); i++) {
                if (!this.rowBinder.activity.productItems.get(i).selected) {
                    uncheckedCount++;
                }
            }
            // For example, with 4 products where 2 stay selected, uncheckedCount is 2, which is
            // not 4, so select-all is cleared.
            if (uncheckedCount != this.rowBinder.activity.productItems.size()) {
                this.rowBinder.activity.selectAllRpCheck.setChecked(false);
            }
            // In a single-product list, unchecking makes the count equal the size, so the branch
            // above does not fire; select-all is cleared here instead.
            if (this.rowBinder.activity.productItems.size() == 1 && uncheckedCount == 1) {
                this.rowBinder.activity.selectAllRpCheck.setChecked(false);
                return;
            }
            return;
        }
        this.rowBinder.activity.productItems.get(this.position).selected = true;
        for (int i = 0; i < this.rowBinder.activity.productItems.size(); i++) {
            if (this.rowBinder.activity.productItems.get(i).selected) {
                selectedCount++;
            }
        }
        // Select-all is checked only when every product row is selected after this tap.
        if (selectedCount == this.rowBinder.activity.productItems.size()) {
            this.rowBinder.activity.selectAllRpCheck.setChecked(true);
        }
    }
}

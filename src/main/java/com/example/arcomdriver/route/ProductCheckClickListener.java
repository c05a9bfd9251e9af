package com.example.arcomdriver.route;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;

/**
 * Keeps the route-product header checkbox in step with one row's checkbox.
 */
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
        int i = 0;
        if (!((CheckBox) view).isChecked()) {
            this.rowBinder.activity.productItems.get(this.position).selected = false;
            int i2 = 0;
            for (int i3 =0; i3 < this.rowBinder.activity.productItems.size(); i3++) {
                if (!this.rowBinder.activity.productItems.get(i3).selected) {
                    i2++;
                }
            }
            // Unchecking any row when at least one row is still selected clears the header.
            if (i2 != this.rowBinder.activity.productItems.size()) {
                this.rowBinder.activity.selectAllRpCheck.setChecked(false);
            }
            // A single-row list also clears the header, covering the case the check above skips.
            if (this.rowBinder.activity.productItems.size() == 1 && i2 == 1) {
                this.rowBinder.activity.selectAllRpCheck.setChecked(false);
                return;
            }
            return;
        }
        this.rowBinder.activity.productItems.get(this.position).selected = true;
        for (int i4 = 0; i4 < this.rowBinder.activity.productItems.size(); i4++) {
            if (this.rowBinder.activity.productItems.get(i4).selected) {
                i++;
            }
        }
        // The header turns on only once every product row is selected.
        if (i == this.rowBinder.activity.productItems.size()) {
            this.rowBinder.activity.selectAllRpCheck.setChecked(true);
        }
    }
}

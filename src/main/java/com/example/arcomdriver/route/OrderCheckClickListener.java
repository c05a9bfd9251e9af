package com.example.arcomdriver.route;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;

/**
 * Keeps the order header checkbox in step with one row's checkbox.
 */
public final class OrderCheckClickListener implements View.OnClickListener {
    public final OrderRowBinder rowBinder;
    public final int position;

    public OrderCheckClickListener(OrderRowBinder rowBinder, int position) {
        this.rowBinder = rowBinder;
        this.position = position;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onClick(View view) {
        int i = 0;
        if (!((CheckBox) view).isChecked()) {
            this.rowBinder.unloadingActivity.orderItems.get(this.position).selected = false;
            int i2 = 0;
            for (int i3 =0; i3 < this.rowBinder.unloadingActivity.orderItems.size(); i3++) {
                if (!this.rowBinder.unloadingActivity.orderItems.get(i3).selected) {
                    i2++;
                }
            }
            // Unchecking any row when at least one row is still selected clears the header.
            if (i2 != this.rowBinder.unloadingActivity.orderItems.size()) {
                this.rowBinder.unloadingActivity.selectAllCheck.setChecked(false);
            }
            // A single-row list also clears the header, covering the case the check above skips.
            if (this.rowBinder.unloadingActivity.orderItems.size() == 1 && i2 == 1) {
                this.rowBinder.unloadingActivity.selectAllCheck.setChecked(false);
                return;
            }
            return;
        }
        this.rowBinder.unloadingActivity.orderItems.get(this.position).selected = true;
        for (int i4 = 0; i4 < this.rowBinder.unloadingActivity.orderItems.size(); i4++) {
            if (this.rowBinder.unloadingActivity.orderItems.get(i4).selected) {
                i++;
            }
        }
        // The header turns on only once every order row is selected.
        if (i == this.rowBinder.unloadingActivity.orderItems.size()) {
            this.rowBinder.unloadingActivity.selectAllCheck.setChecked(true);
        }
    }
}

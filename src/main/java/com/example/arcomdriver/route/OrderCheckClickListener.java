/*
 * Handles a tap on an order row's checkbox. It sets that row's selected flag and keeps the
 * activity's select-all checkbox in step. When a row is checked and every row is now selected,
 * select-all is checked. When a row is unchecked, select-all is cleared except when all rows end
 * up unchecked in a list of more than one row.
 */
package com.example.arcomdriver.route;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;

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
        int selectedCount = 0;
        // Unchecking path. For example, with 3 rows where 1 is still selected, uncheckedCount is
        // 2, which differs from the size, so select-all is cleared.
        if (!((CheckBox) view).isChecked()) {
            this.rowBinder.unloadingActivity.orderItems.get(this.position).selected = false;
            int uncheckedCount = 0;
            for (int i =0; i < this.rowBinder.unloadingActivity.orderItems.size(); i++) {
                if (!this.rowBinder.unloadingActivity.orderItems.get(i).selected) {
                    uncheckedCount++;
                }
            }
            if (uncheckedCount != this.rowBinder.unloadingActivity.orderItems.size()) {
                this.rowBinder.unloadingActivity.selectAllCheck.setChecked(false);
            }
            // In a single-row list the count equals the size, so the check above does not fire;
            // this branch clears select-all for that case.
            if (this.rowBinder.unloadingActivity.orderItems.size() == 1 && uncheckedCount == 1) {
                this.rowBinder.unloadingActivity.selectAllCheck.setChecked(false);
                return;
            }
            return;
        }
        this.rowBinder.unloadingActivity.orderItems.get(this.position).selected = true;
        for (int i = 0; i < this.rowBinder.unloadingActivity.orderItems.size(); i++) {
            if (this.rowBinder.unloadingActivity.orderItems.get(i).selected) {
                selectedCount++;
            }
        }
        // For example, with 3 rows where 2 were selected, checking the third gives selectedCount
        // 3, which equals the size, so select-all is checked.
        if (selectedCount == this.rowBinder.unloadingActivity.orderItems.size()) {
            this.rowBinder.unloadingActivity.selectAllCheck.setChecked(true);
        }
    }
}

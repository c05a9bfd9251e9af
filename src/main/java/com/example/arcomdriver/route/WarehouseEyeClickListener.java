/*
 * Eye icon on a productItems row: opens OrderProductsDialogTask for that row, passing its index as
 * text and its title. It is called from a click handler, so runOnUiThread runs the task
 * immediately.
 */
package com.example.arcomdriver.route;

import android.view.View;

public final class WarehouseEyeClickListener implements View.OnClickListener {
    public final OrderRowBinder rowBinder;
    public final int rowIndex;

    public WarehouseEyeClickListener(OrderRowBinder rowBinder, int rowIndex) {
        this.rowBinder = rowBinder;
        this.rowIndex = rowIndex;
    }

    @Override
    public final void onClick(View view) {
        String customerName = rowBinder.activity.productItems.get(this.rowIndex).title;
        String customerState = rowBinder.activity.productItems.get(this.rowIndex).state;
        rowBinder.activity.runOnUiThread(new OrderProductsDialogTask(rowBinder.activity, String.valueOf(this.rowIndex), customerName));
    }
}

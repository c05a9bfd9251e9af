/*
 * Runs when the stock array is empty. It shows the warehouse no-record label and sets the tab's
 * warehouseState to "No", leaving the already cleared list as it is.
 */
package com.example.arcomdriver.products;

import android.annotation.SuppressLint;
import android.view.View;

public final class ShowStockEmptyTask implements Runnable {
    public final WarehouseStockCallback owner;

    public ShowStockEmptyTask(WarehouseStockCallback owner) {
        this.owner = owner;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void run() {
        WarehouseStockCallback owner = this.owner;
        owner.parent.noWarehouseRecordText.setVisibility(View.VISIBLE);
        owner.parent.warehouseState = "No";
    }
}

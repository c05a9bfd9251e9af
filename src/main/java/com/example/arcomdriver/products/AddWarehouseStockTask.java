/*
 * Adds one warehouse stock row to the pricing tab's list on the UI thread. WarehouseStockCallback
 * queues one of these for each entry of the response's stock array. Each run hides the no-record
 * label, appends a WarehouseItem built from the six strings, and refreshes the whole adapter.
 */
package com.example.arcomdriver.products;

import android.annotation.SuppressLint;
import android.view.View;

import app.model.WarehouseItem;

public final class AddWarehouseStockTask implements Runnable {
    public final WarehouseStockCallback owner;
    public final String locationTypeId;
    public final String warehouseNumber;
    public final String onHand;
    public final String committed;
    public final String available;
    public final String onTruckStock;

    public AddWarehouseStockTask(WarehouseStockCallback owner, String locationTypeId, String warehouseNumber, String onHand, String committed, String available, String onTruckStock) {
        this.owner = owner;
        this.locationTypeId = locationTypeId;
        this.warehouseNumber = warehouseNumber;
        this.onHand = onHand;
        this.committed = committed;
        this.available = available;
        this.onTruckStock = onTruckStock;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void run() {
        WarehouseStockCallback owner = this.owner;
        owner.parent.noWarehouseRecordText.setVisibility(View.GONE);
        owner.parent.warehouseItems.add(new WarehouseItem(locationTypeId, warehouseNumber, onHand, committed, available, onTruckStock));
        // The whole data set is notified after every single row, so a response with three rows
        // redraws the list three times.
        owner.parent.warehouseAdapter.notifyDataSetChanged();
    }
}

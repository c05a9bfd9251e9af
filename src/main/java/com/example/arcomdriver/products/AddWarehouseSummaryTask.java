/*
 * Appends one stock summary row (warehouse name, calculated stock and description) to the pricing
 * tab's summary list on the UI thread, hiding the no-record label first. WarehouseSummaryCallback
 * queues one task for each entry of its response.
 */
package com.example.arcomdriver.products;

import android.annotation.SuppressLint;
import android.view.View;

import app.model.StockItem;

public final class AddWarehouseSummaryTask implements Runnable {
    public final WarehouseSummaryCallback owner;
    public final String warehouseName;
    public final String stockCalculated;
    public final String description;

    public AddWarehouseSummaryTask(WarehouseSummaryCallback owner, String warehouseName, String stockCalculated, String description) {
        this.owner = owner;
        this.warehouseName = warehouseName;
        this.stockCalculated = stockCalculated;
        this.description = description;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void run() {
        WarehouseSummaryCallback owner = this.owner;
        owner.parent.noStockRecordText.setVisibility(View.GONE);
        owner.parent.stockItems.add(new StockItem(warehouseName, stockCalculated, description));
        // A full data-set notification follows each single add, so the adapter rebinds every row
        // each time.
        owner.parent.stockAdapter.notifyDataSetChanged();
    }
}

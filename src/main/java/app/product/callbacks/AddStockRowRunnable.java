/*
 * Appends one warehouse stock row to the update-product screen on the UI thread and refreshes the
 * stock adapter. ProductLoadCallback posts one per stock entry after its clearing task, so rows
 * land in server order on an emptied list.
 */
package app.product.callbacks;

import android.annotation.SuppressLint;

import app.model.WarehouseStock;

public final class AddStockRowRunnable implements Runnable {
    public final ProductLoadCallback owner;
    public final String id;
    public final String locationTypeId;
    public final String warehouseNumber;
    public final String onHand;
    public final String committed;
    public final String onTruck;
    public final String available;

    public AddStockRowRunnable(ProductLoadCallback owner, String id, String locationTypeId, String warehouseNumber, String onHand, String committed, String onTruck, String available) {
        this.owner = owner;
        this.id = id;
        this.locationTypeId = locationTypeId;
        this.warehouseNumber = warehouseNumber;
        this.onHand = onHand;
        this.committed = committed;
        this.onTruck = onTruck;
        this.available = available;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void run() {
        // Quantities stay as response strings; ProductLoadCallback has already turned a JSON null
        // on-hand or available into "0".
        WarehouseStock stock = new WarehouseStock(id, locationTypeId, warehouseNumber, onHand, committed, onTruck, available, "0");
        // The row's warehouse spinner shows "number - name", which is what the service sends.
        stock.deliveryOption = warehouseNumber;
        owner.activity.warehouseStocks.add(stock);
        // Redraws the whole list, which is why the lint warning on notifyDataSetChanged is
        // suppressed above.
        owner.activity.warehouseAdapter.notifyDataSetChanged();
    }
}

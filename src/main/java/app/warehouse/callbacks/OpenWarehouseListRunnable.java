/*
 * Opens the warehouse list screen from the callback's activity, then finishes that activity.
 */
package app.warehouse.callbacks;

import android.content.Intent;

import com.example.arcomdriver.InventoryWMS.Warehouses.Activity_WarehouseList;

public final class OpenWarehouseListRunnable implements Runnable {
    public final WarehouseResponseCallback callback;
    public OpenWarehouseListRunnable(WarehouseResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(callback.activity, Activity_WarehouseList.class);
        // NEW_TASK with CLEAR_TASK empties the existing task, so the new list screen becomes its
        // only activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        callback.activity.startActivity(intent);
        callback.activity.finish();
    }
}

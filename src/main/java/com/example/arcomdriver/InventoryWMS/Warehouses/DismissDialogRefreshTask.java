/*
 * Closes the progress dialog of the WarehouseKpiCallback's activity if one is open, then has the
 * warehouse adapter redraw its rows from its current list.
 */
package com.example.arcomdriver.InventoryWMS.Warehouses;

/**
 * Runnable that dismisses the progress dialog, then refreshes the warehouse adapter.
 */
public final class DismissDialogRefreshTask implements Runnable {
    @Override
    public final void run() {
        
        // If no dialog was assigned or it is already closed, nothing is dismissed.
        if (callback.activity.progressDialog != null && callback.activity.progressDialog.isShowing()) {
            callback.activity.progressDialog.dismiss();
        }
        callback.activity.warehouseAdapter.notifyDataSetChanged();
    }

    public final Activity_WarehouseList.WarehouseKpiCallback callback;

    public DismissDialogRefreshTask(Activity_WarehouseList.WarehouseKpiCallback warehouseKpiCallback) {
        this.callback = warehouseKpiCallback;
    }
}

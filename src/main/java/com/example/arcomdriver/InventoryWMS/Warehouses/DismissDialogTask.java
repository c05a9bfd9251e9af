/*
 * Dismisses the progress dialog of the WarehouseKpiCallback's activity, with no toast and no
 * adapter refresh, the same as DismissDialogRetryTask.
 */
package com.example.arcomdriver.InventoryWMS.Warehouses;

public final class DismissDialogTask implements Runnable {
    public final Activity_WarehouseList.WarehouseKpiCallback callback;

    public DismissDialogTask(Activity_WarehouseList.WarehouseKpiCallback warehouseKpiCallback) {
        this.callback = warehouseKpiCallback;
    }

    @Override
    public final void run() {
        
        // A null or hidden dialog makes the run a no-op.
        if (callback.activity.progressDialog != null && callback.activity.progressDialog.isShowing()) {
            callback.activity.progressDialog.dismiss();
        }
    }
}

/*
 * Closes the progress dialog of the WarehouseKpiCallback's activity and does nothing else; unlike
 * DismissDialogRefreshTask, it leaves the warehouse adapter untouched.
 */
package com.example.arcomdriver.InventoryWMS.Warehouses;

public final class DismissDialogRetryTask implements Runnable {
    @Override
    public final void run() {
        
        // Nothing happens when the dialog is null or already hidden.
        if (callback.activity.progressDialog != null && callback.activity.progressDialog.isShowing()) {
            callback.activity.progressDialog.dismiss();
        }
    }

    public final Activity_WarehouseList.WarehouseKpiCallback callback;

    public DismissDialogRetryTask(Activity_WarehouseList.WarehouseKpiCallback warehouseKpiCallback) {
        this.callback = warehouseKpiCallback;
    }
}

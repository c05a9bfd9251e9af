package com.example.arcomdriver.InventoryWMS.Warehouses;

/**
 * Runnable that dismisses the progress dialog after an update call. It does nothing if the dialog
 * is absent or hidden.
 */
public final class DismissDialogOnCancelTask implements Runnable {
    @Override
    public final void run() {
        
        if (callback.activity.progressDialog != null && callback.activity.progressDialog.isShowing()) {
            callback.activity.progressDialog.dismiss();
        }
    }

    public final Activity_WarehouseList.WarehouseUpdateCallback callback;

    public DismissDialogOnCancelTask(Activity_WarehouseList.WarehouseUpdateCallback warehouseUpdateCallback) {
        this.callback = warehouseUpdateCallback;
    }
}

package com.example.arcomdriver.InventoryWMS.Warehouses;

import android.widget.Toast;

/**
 * Runnable that dismisses the progress dialog after an address save fails at network level, and
 * says so; the warehouse waiting for the address is not posted.
 */
public final class DismissDialogOnCancelTask implements Runnable {
    @Override
    public final void run() {
        
        if (callback.activity.progressDialog != null && callback.activity.progressDialog.isShowing()) {
            callback.activity.progressDialog.dismiss();
        }
        Toast.makeText(callback.activity, "Error, Please try again later!!", Toast.LENGTH_SHORT).show();
    }

    public final Activity_WarehouseList.WarehouseUpdateCallback callback;

    public DismissDialogOnCancelTask(Activity_WarehouseList.WarehouseUpdateCallback warehouseUpdateCallback) {
        this.callback = warehouseUpdateCallback;
    }
}

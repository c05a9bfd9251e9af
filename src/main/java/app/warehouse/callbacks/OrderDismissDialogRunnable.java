/*
 * Closes the activity's progress dialog, reached through the WarehouseTypeOptionsCallback it
 * holds, if that dialog exists and is showing, and does nothing otherwise.
 */
package app.warehouse.callbacks;

import android.app.Dialog;

import com.example.arcomdriver.InventoryWMS.Warehouses.Activity_WarehouseList;

public final class OrderDismissDialogRunnable implements Runnable {
    public final WarehouseTypeOptionsCallback callback;

    public OrderDismissDialogRunnable(WarehouseTypeOptionsCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        WarehouseTypeOptionsCallback cb = callback;
        Activity_WarehouseList owner = cb.activity;
        Dialog dialog = owner.progressDialog;
        // Both checks are needed because progressDialog may be null or already closed.
        if (dialog != null && dialog.isShowing()) {
            owner.progressDialog.dismiss();
        }
    }
}

/*
 * Closes the activity's progress dialog, reached through the WarehouseTypeOptionsCallback it
 * holds, when that dialog exists and is showing.
 */
package app.warehouse.callbacks;

import android.app.Dialog;

import com.example.arcomdriver.InventoryWMS.Warehouses.Activity_WarehouseList;

public final class AltOrderDismissDialogRunnable implements Runnable {
    public final WarehouseTypeOptionsCallback callback;

    public AltOrderDismissDialogRunnable(WarehouseTypeOptionsCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        WarehouseTypeOptionsCallback cb = callback;
        Activity_WarehouseList owner = cb.activity;

        Dialog d = owner.progressDialog;
        // The null and isShowing checks let this run when no dialog was created or it was already
        // closed.
        if (d != null && d.isShowing()) {
            owner.progressDialog.dismiss();
        }
    }
}

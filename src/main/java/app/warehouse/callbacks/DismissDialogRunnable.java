/*
 * Closes the activity's progress dialog, reached through the DetailsCallback it holds, when that
 * dialog exists and is showing; DetailsCallback posts it before parsing a successful reply.
 */
package app.warehouse.callbacks;

import android.app.Dialog;

import com.example.arcomdriver.InventoryWMS.Warehouses.Activity_WarehouseList;

public final class DismissDialogRunnable implements Runnable {
    public final DetailsCallback callback;

    public DismissDialogRunnable(DetailsCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        DetailsCallback cb = callback;
        Activity_WarehouseList owner = cb.activity;
        Dialog dialog = owner.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            owner.progressDialog.dismiss();
        }
    }
}

/*
 * Closes the activity's progress dialog, reached through the PlannedOrdersResponseCallback it
 * holds, if the dialog exists and is showing; that callback posts it when the request fails in
 * transport.
 */
package app.warehouse.callbacks;

import android.app.Dialog;

import com.example.arcomdriver.InventoryWMS.Warehouses.Activity_WarehouseList;

public final class PlannedOrdersDismissRunnable implements Runnable {
    public final PlannedOrdersResponseCallback callback;

    public PlannedOrdersDismissRunnable(PlannedOrdersResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        PlannedOrdersResponseCallback cb = callback;
        Activity_WarehouseList act = cb.activity;

        Dialog dlg = act.progressDialog;
        if (dlg != null && dlg.isShowing()) {
            act.progressDialog.dismiss();
        }
    }
}

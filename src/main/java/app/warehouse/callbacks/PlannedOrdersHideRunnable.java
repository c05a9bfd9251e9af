/*
 * Closes the activity's progress dialog, reached through PlannedOrdersResponseCallback, if it
 * exists and is showing; that callback posts it on a successful reply before parsing the body.
 */
package app.warehouse.callbacks;

import android.app.Dialog;

import com.example.arcomdriver.InventoryWMS.Warehouses.Activity_WarehouseList;

public final class PlannedOrdersHideRunnable implements Runnable {
    public final PlannedOrdersResponseCallback callback;

    public PlannedOrdersHideRunnable(PlannedOrdersResponseCallback callback) {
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

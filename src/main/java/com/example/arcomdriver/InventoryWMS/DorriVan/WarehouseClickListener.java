/*
 * Handles the add-product button: it requires a selected from-warehouse, then asks the activity to
 * load details for the warehouseNames entry at statusIndex.
 */
package com.example.arcomdriver.InventoryWMS.DorriVan;

import android.view.View;


public final class WarehouseClickListener implements View.OnClickListener {


    public final TransferDetailDialog dialog;

    public final void onClick(View v) {
        // An empty warehouseFilter shows a prompt instead, and no request is made.
        if (dialog.handler.context.activity.warehouseFilter.equals("")) {
            app.sync.AppUtils.showMessage(v, "Please select \"From Warehouse\"");
        } else {
            Activity_DorriVanList.fetchWarehouseDetails(
                    dialog.handler.context.activity,
                    dialog.handler.context.activity.warehouseNames.get(dialog.handler.context.activity.statusIndex)
            );
        }
    }



    public WarehouseClickListener(TransferDetailDialog dialog) {
        super();
        this.dialog=dialog;
    }
}

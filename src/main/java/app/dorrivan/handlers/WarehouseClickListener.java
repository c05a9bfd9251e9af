/*
 * On click, requires a from-warehouse before asking the activity to fetch that warehouse's
 * details.
 */
package app.dorrivan.handlers;

import android.view.View;


import com.example.arcomdriver.InventoryWMS.DorriVan.Activity_DorriVanList;

public final class WarehouseClickListener implements View.OnClickListener {
    public final Activity_DorriVanList activity;

    @Override
    public final void onClick(View view) {
        if (activity.warehouseFilter.equals("")) {
            app.sync.AppUtils.showMessage(view, "Please select \"From Warehouse\"");
        } else {
            // The id passed is warehouseNames at statusIndex, the same lookup the transfer request
            // uses for fromwarehouseid.
            Activity_DorriVanList.fetchWarehouseDetails(activity, activity.warehouseNames.get(activity.statusIndex));
        }
    }

    public WarehouseClickListener(Activity_DorriVanList activity) {
        this.activity = activity;
    }
}

/*
 * Loads the warehouse list for the activity and posts DorriVanSpinnerSetup to the UI thread. It
 * rebuilds the same four lists as WarehouseListCallback, with the same placeholders, but leaves
 * sourceWarehouseNames and destWarehouseNames alone. A non-success status posts
 * ShowWarehouseSelectServerError with the unread response, and an I/O failure posts
 * DismissWarehouseSelectDialogOnIoError.
 */
package app.dorrivan.handlers;

import com.example.arcomdriver.InventoryWMS.DorriVan.Activity_DorriVanList;
import com.example.arcomdriver.InventoryWMS.DorriVan.DorriVanSpinnerSetup;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WarehouseSelectCallback implements okhttp3.Callback {
    public final Activity_DorriVanList activity;

    @Override
    public final void onFailure(okhttp3.Call call, IOException iOException) {
        this.activity.runOnUiThread(new DismissWarehouseSelectDialogOnIoError(this));
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response httpResponse) throws IOException {
        if (httpResponse.isSuccessful()) {
            // Queued before the body is read, so the dialog closes even if parsing fails.
            this.activity.runOnUiThread(new DismissWarehouseSelectDialogOnFailure(this));
            String d = httpResponse.body().string();
            androidx.activity.ScreenUtils.printLabeled("GetPlanned Orders:", d, System.out);
            try {
                // A body without a "data" array throws here, before any list is replaced, so the
                // previous lists stay.
                JSONArray jSONArray = new JSONObject(d).getJSONArray("data");
                Activity_DorriVanList activity_DorriVanList = this.activity;
                activity_DorriVanList.warehouseLabels = new ArrayList<>();
                activity_DorriVanList.warehouseNames = new ArrayList<>();
                // Each list starts with a placeholder at index 0. Every warehouse then adds its
                // name to warehouseLabels and pendingTransfers and its id to warehouseNames and
                // approvedTransfers, so with two warehouses each list holds three entries and
                // index 2 names and identifies the second.
                activity_DorriVanList.warehouseLabels.add("Choose Warehouse");
                activity_DorriVanList.warehouseNames.add("0");
                activity_DorriVanList.pendingTransfers = new ArrayList<>();
                activity_DorriVanList.approvedTransfers = new ArrayList<>();
                activity_DorriVanList.pendingTransfers.add("Choose Warehouse");
                activity_DorriVanList.approvedTransfers.add("0");
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    String string = jSONObject.getString("id");
                    String warehouseName = jSONObject.getString("warehousename");
                    activity_DorriVanList.warehouseLabels.add(warehouseName);
                    activity_DorriVanList.warehouseNames.add(string);
                    activity_DorriVanList.pendingTransfers.add(warehouseName);
                    activity_DorriVanList.approvedTransfers.add(string);
                }
                activity_DorriVanList.runOnUiThread(new DorriVanSpinnerSetup(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            this.activity.runOnUiThread(new ShowWarehouseSelectServerError(this, httpResponse));
        }
    }

    public WarehouseSelectCallback(Activity_DorriVanList activity_DorriVanList) {
        this.activity = activity_DorriVanList;
    }
}

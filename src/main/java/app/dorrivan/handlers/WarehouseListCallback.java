/*
 * Loads the warehouse list into the activity's four paired name and id lists, adds those entries
 * to sourceWarehouseNames and destWarehouseNames, and posts SpinnerSetupTask. The loading dialog
 * is dismissed on every outcome: before parsing on success, in ShowWarehouseListServerError on a
 * non-success status, and through DismissWarehouseDialogOnIoError on an I/O failure.
 */
package app.dorrivan.handlers;

import com.example.arcomdriver.InventoryWMS.DorriVan.Activity_DorriVanList;
import com.example.arcomdriver.InventoryWMS.DorriVan.SpinnerSetupTask;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WarehouseListCallback implements okhttp3.Callback {
    public final Activity_DorriVanList activity;

    @Override
    public final void onFailure(okhttp3.Call httpCall, IOException iOException) {
        this.activity.runOnUiThread(new DismissWarehouseDialogOnIoError(this));
    }

    @Override
    public final void onResponse(okhttp3.Call httpCall, okhttp3.Response httpResponse) throws IOException {
        if (httpResponse.isSuccessful()) {
            this.activity.runOnUiThread(new DismissWarehouseDialogOnFailure(this));
            String d = httpResponse.body().string();
            // The log label is the same text that SourceListCallback and WarehouseSelectCallback
            // use.
            androidx.activity.ScreenUtils.printLabeled("GetPlanned Orders:", d, System.out);
            try {
                JSONArray jSONArray = new JSONObject(d).getJSONArray("data");
                Activity_DorriVanList activity_DorriVanList = this.activity;
                activity_DorriVanList.warehouseLabels = new ArrayList<>();
                activity_DorriVanList.warehouseNames = new ArrayList<>();
                // All four lists are replaced and start with a placeholder, "Choose Warehouse" or
                // "0", so warehouse i sits at index i + 1 and its name and id share that index.
                activity_DorriVanList.warehouseLabels.add("Choose Warehouse");
                activity_DorriVanList.warehouseNames.add("0");
                activity_DorriVanList.pendingTransfers = new ArrayList<>();
                activity_DorriVanList.approvedTransfers = new ArrayList<>();
                activity_DorriVanList.pendingTransfers.add("Choose Warehouse");
                activity_DorriVanList.approvedTransfers.add("0");
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    // A missing "id" or "warehousename" throws mid-loop, and the catch skips both
                    // addAll calls and the spinner setup.
                    String string = jSONObject.getString("id");
                    String warehouseName = jSONObject.getString("warehousename");
                    activity_DorriVanList.warehouseLabels.add(warehouseName);
                    activity_DorriVanList.warehouseNames.add(string);
                    activity_DorriVanList.pendingTransfers.add(warehouseName);
                    activity_DorriVanList.approvedTransfers.add(string);
                }
                // These two lists are appended to, not replaced, and must already exist.
                // sourceWarehouseNames gets the names including the placeholder, and
                // destWarehouseNames gets the ids with "0". A second successful response adds a
                // second set after the first.
                activity_DorriVanList.sourceWarehouseNames.addAll(activity_DorriVanList.pendingTransfers);
                activity_DorriVanList.destWarehouseNames.addAll(activity_DorriVanList.approvedTransfers);
                activity_DorriVanList.runOnUiThread(new SpinnerSetupTask(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            this.activity.runOnUiThread(new ShowWarehouseListServerError(this, httpResponse));
        }
    }

    public WarehouseListCallback(Activity_DorriVanList activity_DorriVanList) {
        this.activity = activity_DorriVanList;
    }
}

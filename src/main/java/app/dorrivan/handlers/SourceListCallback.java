/*
 * Loads the warehouse list used for source and destination choices. On success it dismisses the
 * loading dialog, logs the body, rebuilds four activity lists from the "data" array and posts
 * SetupSpinnersRunnable. A non-success status posts ShowSourceServerError with the unread
 * response, and an I/O failure only dismisses the dialog.
 */
package app.dorrivan.handlers;

import com.example.arcomdriver.InventoryWMS.DorriVan.Activity_DorriVanList;
import com.example.arcomdriver.InventoryWMS.DorriVan.SetupSpinnersRunnable;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SourceListCallback implements okhttp3.Callback {
    public final Activity_DorriVanList activity;

    @Override
    public final void onFailure(okhttp3.Call call, IOException iOException) {
        this.activity.runOnUiThread(new DismissSourceDialogOnIoError(this));
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response httpResponse) throws IOException {
        if (httpResponse.isSuccessful()) {
            // Posted before parsing, so the dialog closes even when the body is malformed.
            this.activity.runOnUiThread(new DismissSourceDialogOnFailure(this));
            String d = httpResponse.body().string();
            androidx.activity.ScreenUtils.printLabeled("GetPlanned Orders:", d, System.out);
            try {
                JSONArray jSONArray = new JSONObject(d).getJSONArray("data");
                Activity_DorriVanList activity_DorriVanList = this.activity;
                activity_DorriVanList.warehouseLabels = new ArrayList<>();
                activity_DorriVanList.warehouseNames = new ArrayList<>();
                // Source and destination lists get their own placeholders at index 0. Each
                // warehouse then adds its name to warehouseLabels and pendingTransfers and its id
                // to warehouseNames and approvedTransfers, so names and ids share an index. For
                // {id: "w1", warehousename: "North"}, warehouseLabels becomes ["Choose Source",
                // "North"] and approvedTransfers becomes ["0", "w1"].
                activity_DorriVanList.warehouseLabels.add("Choose Source");
                activity_DorriVanList.warehouseNames.add("0");
                activity_DorriVanList.pendingTransfers = new ArrayList<>();
                activity_DorriVanList.approvedTransfers = new ArrayList<>();
                activity_DorriVanList.pendingTransfers.add("Choose Destination");
                activity_DorriVanList.approvedTransfers.add("0");
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    // A missing key throws mid-loop, leaving the lists partly filled and posting
                    // no spinner setup.
                    String string = jSONObject.getString("id");
                    String warehouseName = jSONObject.getString("warehousename");
                    activity_DorriVanList.warehouseLabels.add(warehouseName);
                    activity_DorriVanList.warehouseNames.add(string);
                    activity_DorriVanList.pendingTransfers.add(warehouseName);
                    activity_DorriVanList.approvedTransfers.add(string);
                }
                activity_DorriVanList.runOnUiThread(new SetupSpinnersRunnable(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            this.activity.runOnUiThread(new ShowSourceServerError(this, httpResponse));
        }
    }

    public SourceListCallback(Activity_DorriVanList activity_DorriVanList) {
        this.activity = activity_DorriVanList;
    }
}

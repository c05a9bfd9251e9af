/*
 * Turns the sales-rep list returned by the server into the activity's requested-by and approver
 * choices, then posts SetupApproverSpinnersWithSelectionRunnable to the UI thread. The body must
 * be a top-level JSON array. I/O failures and non-success statuses are ignored, with no UI change.
 */
package app.dorrivan.handlers;

import com.example.arcomdriver.InventoryWMS.DorriVan.Activity_DorriVanList;
import com.example.arcomdriver.InventoryWMS.DorriVan.SetupApproverSpinnersWithSelectionRunnable;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ApproverListCallback implements okhttp3.Callback {
    public final Activity_DorriVanList activity;

    public ApproverListCallback(Activity_DorriVanList activity_DorriVanList) {
        this.activity = activity_DorriVanList;
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException iOException) {
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response httpResponse) throws IOException {
        if (httpResponse.isSuccessful()) {
            String d = httpResponse.body().string();
            try {
                // Parsed before any field is touched, so a body that is not a JSON array leaves
                // the previous lists unchanged.
                JSONArray jSONArray = new JSONArray(d);
                Activity_DorriVanList activity_DorriVanList = this.activity;
                activity_DorriVanList.requestedByNames = new ArrayList<>();
                activity_DorriVanList.approverNames = new ArrayList<>();
                // Index 0 of each list is a placeholder, a label or "0", so entry i of the array
                // lands at index i + 1 in all four lists and names stay aligned with ids. For one
                // rep {salesrep: "A", id: "7"}, requestedByNames becomes ["Choose Requested by",
                // "A"] and approverNames becomes ["0", "7"].
                activity_DorriVanList.requestedByNames.add("Choose Requested by");
                activity_DorriVanList.approverNames.add("0");
                activity_DorriVanList.deliveryTypes = new ArrayList<>();
                activity_DorriVanList.deliveryTypeLabels = new ArrayList<>();
                activity_DorriVanList.deliveryTypes.add("Choose Approver");
                activity_DorriVanList.deliveryTypeLabels.add("0");
                // Both selection indexes go back to 0 together with the rebuilt lists.
                activity_DorriVanList.reasonIndex = 0;
                activity_DorriVanList.deliveryTypeIndex = 0;
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    activity_DorriVanList.requestedByNames.add(jSONObject.getString("salesrep"));
                    activity_DorriVanList.approverNames.add(jSONObject.getString("id"));
                    activity_DorriVanList.deliveryTypes.add(jSONObject.getString("salesrep"));
                    activity_DorriVanList.deliveryTypeLabels.add(jSONObject.getString("id"));
                }
                // A JSON error below is logged rather than rethrown.
                activity_DorriVanList.runOnUiThread(new SetupApproverSpinnersWithSelectionRunnable(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}

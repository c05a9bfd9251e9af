/*
 * Fills the activity's delivery-type choices from the "options" array of the server response and
 * posts SetupDeliveryTypeSpinnerRunnable to the UI thread. I/O failures and non-success statuses
 * do nothing.
 */
package app.dorrivan.handlers;

import com.example.arcomdriver.InventoryWMS.DorriVan.Activity_DorriVanList;
import com.example.arcomdriver.InventoryWMS.DorriVan.SetupDeliveryTypeSpinnerRunnable;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DeliveryTypeCallback implements okhttp3.Callback {
    public final Activity_DorriVanList activity;

    public DeliveryTypeCallback(Activity_DorriVanList activity_DorriVanList) {
        this.activity = activity_DorriVanList;
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException iOException) {
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response httpResponse) throws IOException {
        JSONObject jSONObject;
        if (httpResponse.isSuccessful()) {
            String d = httpResponse.body().string();
            Activity_DorriVanList activity_DorriVanList = this.activity;
            // The lists and selection are reset before the body is parsed. A parse error therefore
            // leaves only the "Choose Delivery Type" / "0" placeholder pair, and no spinner setup
            // is posted.
            activity_DorriVanList.statusNames = new ArrayList<>();
            activity_DorriVanList.statusValues = new ArrayList<>();
            activity_DorriVanList.selectedStatus = "";
            activity_DorriVanList.statusPosition = 0;
            activity_DorriVanList.statusNames.add("Choose Delivery Type");
            activity_DorriVanList.statusValues.add("0");
            try {
                JSONArray jSONArray = new JSONObject(d).getJSONArray("options");
                // A missing key on any option throws mid-loop, and the entries added so far are
                // kept.
                for (int i = 0; i < jSONArray.length(); i++) {
                    jSONObject = jSONArray.getJSONObject(i);
                    // Customer Pickup is never listed. With the route flag off and options
                    // Customer Pickup, Ship Via Route and Van, statusNames ends as ["Choose
                    // Delivery Type", "Van"]; with the flag on it also holds Ship Via Route.
                    if (!jSONObject.getString("displayname").equals("Customer Pickup")) {
                        // "Ship Via Route" is only listed when the route flag is set
                        if (activity_DorriVanList.routeAddinEnabled) {
                            activity_DorriVanList.statusNames.add(jSONObject.getString("displayname"));
                            // Names and ids are added in pairs, which keeps statusNames and
                            // statusValues index-aligned.
                            activity_DorriVanList.statusValues.add(jSONObject.getString("id"));
                        } else if (jSONObject.getString("displayname").equals("Ship Via Route")) {
                        } else {
                            activity_DorriVanList.statusNames.add(jSONObject.getString("displayname"));
                            activity_DorriVanList.statusValues.add(jSONObject.getString("id"));
                        }
                    }
                }
                activity_DorriVanList.runOnUiThread(new SetupDeliveryTypeSpinnerRunnable(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}

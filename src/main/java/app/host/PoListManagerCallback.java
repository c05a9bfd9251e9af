/*
 * Builds the PO list screen's requesterNames from a top-level JSON array, taking each record's
 * salesrep string after a Choose Sales rep placeholder. It then posts SalesRepSpinnerSetup to the
 * UI thread to show them.
 */
package app.host;

import com.example.arcomdriver.InventoryWMS.PurchaseOrder.Activity_PoList;
import com.example.arcomdriver.InventoryWMS.PurchaseOrder.SalesRepSpinnerSetup;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//  Populates manager dropdown
public final class PoListManagerCallback implements okhttp3.Callback {
    public final Activity_PoList activity;
    public PoListManagerCallback(Activity_PoList activity) { this.activity = activity; }
    /**
     * Network failures and non-success statuses leave the list and UI as they were.
     */
    @Override public void onFailure(okhttp3.Call call, IOException e) {}
    @Override public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            String s = response.body().string();
            try {
                System.out.println("GetManager:"+s);
                JSONObject jsonObject = null;
                JSONArray dataArray = new JSONArray(s);
                // A fresh list replaces the old one, and the placeholder is added even for an
                // empty array. For example, [] gives [Choose Sales rep] and [{salesrep: R1}] gives
                // [Choose Sales rep, R1].
                activity.requesterNames = new ArrayList<>();
                activity.requesterNames.add("Choose Sales rep");
                for (int i = 0; i < dataArray.length(); i++) {
                    jsonObject = dataArray.getJSONObject(i);
                    String name = jsonObject.getString("salesrep");
                    activity.requesterNames.add(name);
                }
                activity.runOnUiThread(new SalesRepSpinnerSetup(this));
            } catch (JSONException e) {
                // Malformed JSON here is only logged.
                e.printStackTrace();
            }
        }
    }
}

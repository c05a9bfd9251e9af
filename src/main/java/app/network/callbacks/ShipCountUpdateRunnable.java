/*
 * Fills three count labels on the ship list screen from a JSON array of entries with
 * "persistanceid" and "count". Each entry is compared with the static carrierFilter, statusFilter
 * and customerFilter of Activity_ShipList. A match writes the count into shippedTodayText,
 * totalShipmentText or deliveredTodayText respectively.
 */
package app.network.callbacks;

import com.example.arcomdriver.InventoryWMS.Ship.Activity_ShipList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ShipCountUpdateRunnable implements Runnable {
    public final PurchaseFilterCallback holder;
    public final String json;

    public ShipCountUpdateRunnable(PurchaseFilterCallback holder, String json) {
        this.holder = holder;
        this.json = json;
    }

    @Override
    public final void run() {
        JSONObject jSONObject;
        try {
            JSONArray jSONArray = new JSONArray(json);
            for (int i = 0; i < jSONArray.length(); i++) {
                jSONObject = jSONArray.getJSONObject(i);
                System.out.println("Package persistanceid:" + jSONObject.getString("persistanceid"));
                // The three tests are independent, so a later entry with the same id overwrites an
                // earlier count. A JSONException ends the loop but keeps labels already set.
                if (Activity_ShipList.carrierFilter.equals(jSONObject.getString("persistanceid"))) {
                    holder.shipListActivity.shippedTodayText.setText(jSONObject.getString("count"));
                }
                if (Activity_ShipList.statusFilter.equals(jSONObject.getString("persistanceid"))) {
                    holder.shipListActivity.totalShipmentText.setText(jSONObject.getString("count"));
                }
                if (Activity_ShipList.customerFilter.equals(jSONObject.getString("persistanceid"))) {
                    holder.shipListActivity.deliveredTodayText.setText(jSONObject.getString("count"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

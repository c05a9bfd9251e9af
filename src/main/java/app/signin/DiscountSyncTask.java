/*
 * Parses the discount response body and stores one discount per entry of its data array through
 * DatabaseAccess.insertDiscount. A fresh DatabaseAccess is opened and closed for every entry,
 * including when the insert throws. A JSONException from a missing field stops the loop and is
 * only printed, so discounts stored before it remain.
 */
package app.signin;

import app.database.DatabaseAccess;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DiscountSyncTask implements Runnable {
    public final DiscountCallback owner;
    public final String responseBody;

    public DiscountSyncTask(DiscountCallback owner, String str) {
        this.owner = owner;
        this.responseBody = str;
    }

    @Override
    public final void run() {
        try {
            JSONArray jSONArray = new JSONObject(this.responseBody).getJSONArray("data");
            // An empty data array skips all database work.
            if (jSONArray.length() > 0) {
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    String id = jSONObject.getString("id");
                    String discountName = jSONObject.getString("discountname");
                    String discountTypeName = jSONObject.getString("discounttypename");
                    String startDateTime = jSONObject.getString("startdatetime");
                    String endDateTime = jSONObject.getString("enddatetime");
                    String discountTypeId = jSONObject.getString("discounttypeid");
                    String minimumOrderCost = jSONObject.getString("minimumordercost");
                    String offById = jSONObject.getString("offbyid");
                    String offValue = jSONObject.getString("offvalue");
                    String statusText = jSONObject.getString("statustext");
                    // customerIds must be a JSON array; String.valueOf stores its JSON text, such
                    // as ["c1","c2"], as a single value.
                    JSONArray customerIds = jSONObject.getJSONArray("customerIds");
                    DatabaseAccess databaseHelper2 = new DatabaseAccess(this.owner.activity);
                    databaseHelper2.open();
                    try {
                        // Arguments follow insertDiscount's parameter order, not the order in
                        // which the fields are read: statusText comes before discountTypeId, and
                        // offById is last.
                        databaseHelper2.insertDiscount(id, discountName, discountTypeName, startDateTime, endDateTime, statusText, discountTypeId, minimumOrderCost, offValue, String.valueOf(customerIds), offById);
                        databaseHelper2.close();
                    } catch (Throwable th) {
                        databaseHelper2.close();
                        throw th;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

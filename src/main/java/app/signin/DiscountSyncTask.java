package app.signin;

import app.database.DatabaseHelper2;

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

    /**
     * This runs on the UI thread, where DiscountCallback posts it.
     */
    @Override
    public final void run() {
        try {
            JSONArray jSONArray = new JSONObject(this.responseBody).getJSONArray("data");
            if (jSONArray.length() > 0) {
                // A missing key throws JSONException and stops the loop. Rows inserted before it
                // stay.
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    String string = jSONObject.getString("id");
                    String string2 = jSONObject.getString("discountname");
                    String string3 = jSONObject.getString("discounttypename");
                    String string4 = jSONObject.getString("startdatetime");
                    String string5 = jSONObject.getString("enddatetime");
                    String string6 = jSONObject.getString("discounttypeid");
                    String string7 = jSONObject.getString("minimumordercost");
                    String string8 = jSONObject.getString("offbyid");
                    String string9 = jSONObject.getString("offvalue");
                    String string10 = jSONObject.getString("statustext");
                    // customerIds is stored as its JSON text.
                    JSONArray jSONArray2 = jSONObject.getJSONArray("customerIds");
                    DatabaseHelper2 databaseHelper2 = new DatabaseHelper2(this.owner.activity);
                    databaseHelper2.open();
                    try {
                        // The arguments follow insertDiscount's parameter order, not the order
                        // they were read. The helper is closed whether or not the insert throws.
                        databaseHelper2.insertDiscount(string, string2, string3, string4, string5, string10, string6, string7, string9, String.valueOf(jSONArray2), string8);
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

/*
 * Replaces the local discount table with the discounts in a reply body of the form {"data":
 * [...]}. It runs on the UI thread, posted by DiscountLoadCallback. It opens the database through
 * DatabaseAccess, deletes every row and inserts one row per entry, and the finally block closes
 * the database whatever happens.
 */
package app.customer.callbacks;

import app.database.DatabaseAccess;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SaveDiscountsTask implements Runnable {
    public final DiscountLoadCallback callback;
    public final String body;

    public SaveDiscountsTask(DiscountLoadCallback owner, String jsonString) {
        this.callback = owner;
        this.body = jsonString;
    }

    @Override
    public final void run() {
        try {
            JSONArray array = new JSONObject(this.body).getJSONArray("data");
            // An empty data array skips the database entirely, so the stored discounts stay as
            // they were.
            if (array.length() > 0) {
                DatabaseAccess db = new DatabaseAccess(this.callback.activity);
                try {
                    db.openDatabase();
                    // Rows are deleted before any entry is read. An entry missing one of the keys
                    // therefore throws after the delete, and only the entries before it are
                    // stored.
                    db.database.execSQL("delete from discount");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jSONObject = array.getJSONObject(i);
                        String id = jSONObject.getString("id");
                        String discountname = jSONObject.getString("discountname");
                        String discounttypename = jSONObject.getString("discounttypename");
                        String startdatetime = jSONObject.getString("startdatetime");
                        String enddatetime = jSONObject.getString("enddatetime");
                        String discounttypeid = jSONObject.getString("discounttypeid");
                        String minimumordercost = jSONObject.getString("minimumordercost");
                        String offvalue = jSONObject.getString("offvalue");
                        String statustext = jSONObject.getString("statustext");
                        String offbyid = jSONObject.getString("offbyid");
                        // The customerIds array is stored as its JSON text, for example ["a","b"].
                        String customerids = String.valueOf(jSONObject.getJSONArray("customerIds"));
                        // insertDiscount takes statustext sixth, ahead of the type id, cost, value
                        // and customer ids.
                        db.insertDiscount(id, discountname, discounttypename, startdatetime, enddatetime, statustext,
                                discounttypeid, minimumordercost, offvalue, customerids, offbyid);
                    }
                } finally {
                    db.closeDatabase();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

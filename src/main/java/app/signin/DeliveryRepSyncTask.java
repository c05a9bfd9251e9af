/*
 * Parses the delivery rep response body and stores one deliveryrep row per entry of its data
 * array. Each entry gets its own DatabaseHelper, which is closed after the insert even if the
 * insert throws. A JSONException, such as one from a missing key, is printed and ends the loop, so
 * entries before it stay stored and later ones are skipped.
 */
package app.signin;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.database.DatabaseHelper;

import com.example.arcomdriver.driver.ActivitySignIn;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DeliveryRepSyncTask implements Runnable {
    public final DeliveryRepCallback owner;
    public final String responseBody;

    @Override
    public final void run() {
        try {
            JSONArray jSONArray = new JSONObject(this.responseBody).getJSONArray("data");
            if (jSONArray.length() > 0) {
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    String firstName = jSONObject.getString("firstName");
                    String lastName = jSONObject.getString("lastName");
                    String id = jSONObject.getString("id");
                    String email = jSONObject.getString("email");
                    ActivitySignIn activity = this.owner.activity;
                    DatabaseHelper databaseHelper = new DatabaseHelper(activity);
                    // The writable database is opened first, so the later getReadableDatabase call
                    // returns that same open connection, which the insert uses.
                    databaseHelper.getWritableDatabase();
                    SQLiteDatabase readableDatabase = databaseHelper.getReadableDatabase();
                    try {
                        // The stored name joins first and last name with one space, so Ann and Lee
                        // become Ann Lee.
                        StringBuilder append = new StringBuilder().append(firstName).append(" ");
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("delivery_rep_id", id);
                        contentValues.put("delivery_rep_name", append.append(lastName).toString());
                        contentValues.put("delivery_rep_email", email);
                        readableDatabase.insert("deliveryrep", null, contentValues);
                        databaseHelper.close();
                    } catch (Throwable th) {
                        databaseHelper.close();
                        throw th;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public DeliveryRepSyncTask(DeliveryRepCallback deliveryRepCallback, String str) {
        this.owner = deliveryRepCallback;
        this.responseBody = str;
    }
}

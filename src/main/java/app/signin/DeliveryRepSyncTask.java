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
            // Parsing stops at the first entry missing a key. Representatives inserted before it
            // stay.
            JSONArray jSONArray = new JSONObject(this.responseBody).getJSONArray("data");
            if (jSONArray.length() > 0) {
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    String string = jSONObject.getString("firstName");
                    String string2 = jSONObject.getString("lastName");
                    String string3 = jSONObject.getString("id");
                    String string4 = jSONObject.getString("email");
                    ActivitySignIn activity = this.owner.activity;
                    // A fresh helper is opened and closed for every representative.
                    DatabaseHelper databaseHelper = new DatabaseHelper(activity);
                    databaseHelper.getWritableDatabase();
                    SQLiteDatabase readableDatabase = databaseHelper.getReadableDatabase();
                    try {
                        StringBuilder append = new StringBuilder().append(string).append(" ");
                        String str = string2;
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("delivery_rep_id", string3);
                        // The stored name is first and last name joined by one space. Example:
                        // "Ann" and "Lee" become "Ann Lee".
                        contentValues.put("delivery_rep_name", append.append(str).toString());
                        contentValues.put("delivery_rep_email", string4);
                        // insert reports a rejected row through its return value rather than by
                        // throwing, so such a row is skipped without stopping the loop.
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

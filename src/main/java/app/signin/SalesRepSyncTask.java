/*
 * Inserts one salesrep row for each element of a JSON array, taking the id and name from each
 * object.
 */
package app.signin;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.database.DatabaseHelper;

import com.example.arcomdriver.driver.ActivitySignIn;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SalesRepSyncTask implements Runnable {
  public final SalesRepCallback callback;
  
  public final String json;
  
  public SalesRepSyncTask(SalesRepCallback paramSalesRepCallback, String paramString) {
    callback = paramSalesRepCallback;
    json = paramString;
  }
  
  @Override
  public final void run() {
    try {
      JSONArray jSONArray = new JSONArray(json);
      if (jSONArray.length() > 0)
        for (int i = 0; i < jSONArray.length(); i++) {
          JSONObject jSONObject = jSONArray.getJSONObject(i);
          String id = jSONObject.getString("id");
          String salesRep = jSONObject.getString("salesrep");
          // A new helper is opened and closed for each element, so each insert uses its own
          // database session.
          ActivitySignIn activitySignIn = callback.activity;
          DatabaseHelper databaseHelper = new DatabaseHelper(activitySignIn);
          databaseHelper.getWritableDatabase();
          SQLiteDatabase sQLiteDatabase = databaseHelper.getReadableDatabase();
          try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("salesrep_id", id);
            contentValues.put("salesrep_name", salesRep);
            // Existing rows are not removed first. SQLiteDatabase.insert returns -1 on a failed
            // insert rather than throwing.
            sQLiteDatabase.insert("salesrep", null, contentValues);
          } finally {
            databaseHelper.close();
          } 
        }  
    } catch (JSONException jSONException) {
      // A bad element stops the loop, and rows inserted before it stay.
      jSONException.printStackTrace();
    } 
  }
}

/*
 * Runs on the UI thread with the body of a successful login response. It reads the first object of
 * the JSON array and stores its id as a preference. For an active account it replaces the local
 * user row, then picks how to load data. On a "New" login it records the tenant and fetches master
 * data. Otherwise a matching stored tenant starts an incremental sync and marks the user synced,
 * while a different tenant wipes local data and fetches master data again.
 */
package app.signin;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

import app.database.DatabaseHelper;
import app.database.DatabaseAccess;
import app.sync.AppUtils;

import com.example.arcomdriver.driver.ActivitySignIn;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LoginResponseTask implements Runnable {
  public final LoginRequestCallback callback;
  
  public final String json;
  
  public LoginResponseTask(LoginRequestCallback paramLoginRequestCallback, String paramString) {
    callback = paramLoginRequestCallback;
    json = paramString;
  }
  
  @Override
  public final void run() {
    LoginRequestCallback loginRequestCallback = callback;
    String str = json;
    Log.e("Login Success---: ", str);
    try {
      // Only element 0 is read. An empty array or any missing key throws JSONException, caught
      // below, so no preference is saved.
      JSONObject jSONObject = new JSONArray(str).getJSONObject(0);
      boolean isActive = jSONObject.getBoolean("isactive");
      String userId = jSONObject.getString("userid");
      String firstName = jSONObject.getString("firstname");
      String lastName = jSONObject.getString("lastname");
      String emailId = jSONObject.getString("emailid");
      String aggregateId = jSONObject.getString("id");
      String userImage = jSONObject.getString("userimage");
      String username = loginRequestCallback.username;
      String tenantId = loginRequestCallback.tenantId;
      ActivitySignIn activitySignIn = loginRequestCallback.activity;
      // These preferences are written before the isactive check, so they change even for an
      // inactive account.
      AppUtils.savePreference(activitySignIn.preferences, "aggregateid", aggregateId);
      AppUtils.savePreference(activitySignIn.preferences, "selecteddate", "");
      if (isActive) {
        DatabaseAccess databaseHelper2 = new DatabaseAccess(activitySignIn);
        databaseHelper2.open();
        System.out.println("--------deleteTableUser");
        // The user table is emptied first, so only the row inserted next is left by this step.
        databaseHelper2.database.execSQL("delete from user");
        try {
          // The name is joined with no separator: "Ann" and "Lee" become "AnnLee".
          databaseHelper2.insertUser(userId, firstName + lastName, username, emailId, aggregateId, userImage);
        } finally {
          // The close and all data loading below sit in the finally block, so they run even if
          // insertUser throws. That exception then leaves run after the loading step.
          databaseHelper2.close();
          // Only the exact string "New" takes the first-login path.
          if (activitySignIn.loginType.equals("New")) {
            AppUtils.savePreference(activitySignIn.preferences, "Database_Tenant", tenantId);
            ActivitySignIn.getMasterData(activitySignIn, username, userId);
          } else {
            // The empty default never equals a non-empty tenant id, so a missing stored tenant
            // takes the full reload path.
            String tnId = AppUtils.getPreference(activitySignIn, "Database_Tenant", "");
            System.out.println("tnId----" + tnId);
            System.out.println("Lg_Tenant----" + tenantId);
            if (tnId.equals(tenantId)) {
              // Same tenant as the stored data: only fetch changes
              AppUtils.savePreference(activitySignIn.preferences, "Database_Tenant", tenantId);
              System.out.println("------GET MODIFIED DATA----");
              Date date = new Date();
              // The 'Z' is a literal character. The time is formatted in the device's default time
              // zone.
              String timestamp = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(date);
              AppUtils.getInstance().startSync(activitySignIn, "Login", activitySignIn.progressDialog, timestamp);
              DatabaseHelper databaseHelper = new DatabaseHelper(activitySignIn);
              databaseHelper.getWritableDatabase();
              SQLiteDatabase sQLiteDatabase = databaseHelper.getReadableDatabase();
              try {
                ContentValues contentValues = new ContentValues();
                contentValues.put("syncStatus", "1");
                // Only the row whose user_id matches the signed-in user gets syncStatus "1".
                sQLiteDatabase.update("user", contentValues, "user_id=?", new String[] { userId });
              } finally {
                databaseHelper.close();
              } 
            } else {
              // Different tenant: clear local data and reload everything
              System.out.println("------GET MASTER DATA----");
              AppUtils.savePreference(activitySignIn.preferences, "Database_Tenant", tenantId);
              DatabaseAccess masterDatabaseHelper = new DatabaseAccess(activitySignIn);
              masterDatabaseHelper.open();
              try {
                // Local data is cleared before master data is fetched, so rows from the previous
                // tenant are not mixed with the new ones.
                masterDatabaseHelper.deleteAllData();
              } finally {
                masterDatabaseHelper.close();
              } 
              ActivitySignIn.getMasterData(activitySignIn, username, userId);
            } 
          } 
        } 
        // Returning here skips the credentials toast below, which only inactive accounts reach.
        return;
      } 
      Toast.makeText(activitySignIn, "The username and password is incorrect. Please try again!", Toast.LENGTH_SHORT).show();
    } catch (JSONException jSONException) {
      jSONException.printStackTrace();
    } 
  }
}

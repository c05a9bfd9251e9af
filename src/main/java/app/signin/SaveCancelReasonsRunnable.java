/*
 * Parses the cancel-reason reply and inserts each element of its options array into the
 * cancelreason table. Each element's id goes to cancelreason_id and its displayname to
 * cancelreason_name.
 */
package app.signin;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.database.DatabaseHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SaveCancelReasonsRunnable implements Runnable {
    public final CancelReasonCallback owner;
    public final String json;

    public SaveCancelReasonsRunnable(CancelReasonCallback owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            JSONObject jsonObj = new JSONObject(json);
            JSONArray contacts = jsonObj.getJSONArray("options");

            // An empty options array inserts nothing.
            if (contacts.length() > 0) {
                for (int i = 0; i < contacts.length(); i++) {
                    JSONObject c = contacts.getJSONObject(i);
                    // A helper is opened and closed for each entry. The close in finally runs even
                    // when reading id or displayname throws.
                    SQLiteOpenHelper dbHelper = new DatabaseHelper(owner.activity);
                    dbHelper.getWritableDatabase();
                    SQLiteDatabase db = dbHelper.getReadableDatabase();

                    try {
                        String cancelId = c.getString("id");
                        String cancelName = c.getString("displayname");

                        ContentValues contentValues = new ContentValues();
                        contentValues.put("cancelreason_id", cancelId);
                        contentValues.put("cancelreason_name", cancelName);

                        // SQLiteDatabase.insert returns -1 on failure instead of throwing, so a
                        // rejected row is skipped and the loop goes on. Rows are added, not
                        // replaced.
                        db.insert("cancelreason", null, contentValues);
                    } finally {
                        dbHelper.close();
                    }
                }
            }
        } catch (JSONException e) {
            // A JSON error stops the loop, and rows already inserted stay in the table.
            e.printStackTrace();
        }
    }
}

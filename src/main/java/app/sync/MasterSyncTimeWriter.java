/*
 * Records the time of the last master sync: it logs the value to standard output, then replaces
 * the whole master_sync table with one row named Orders that holds that time.
 */
package app.sync;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.database.DatabaseHelper;

import java.io.PrintStream;

public final class MasterSyncTimeWriter implements Runnable {
    public final Activity activity;
    public final String lastUpdated;

    public MasterSyncTimeWriter(Activity activity, String lastUpdated) {
        this.lastUpdated = lastUpdated;
        this.activity = activity;
    }

    @Override
    public final void run() {
        PrintStream out = System.out;
        String timeVal = lastUpdated;
        StringBuilder sb = new StringBuilder();
        sb.append("LastDBUpdatedDateTime-----");
        sb.append(timeVal);
        out.println(sb.toString());

        DatabaseHelper databaseHelper = new DatabaseHelper(activity);
        databaseHelper.getWritableDatabase();
        // getWritableDatabase is called first, and the handle used for both the delete and the
        // insert is the one returned by getReadableDatabase.
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        try {
            // Clearing the table first keeps it at one row. If the insert fails,
            // SQLiteDatabase.insert returns -1 without throwing, and the table is left empty.
            db.execSQL("delete from master_sync");

            ContentValues cv = new ContentValues();
            cv.put("master_sync_id", "0");
            cv.put("master_sync_name", "Orders");
            cv.put("master_sync_time", timeVal);
            db.insert("master_sync", null, cv);
        } finally {
            databaseHelper.close();
        }
    }
}

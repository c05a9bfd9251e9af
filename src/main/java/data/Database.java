/*
 * Gives static read access to the app's database: init stores the application context, and each
 * query opens a readable database through DatabaseHelper and runs raw SQL on it. init must run
 * before the first query, or the helper gets a null context.
 */
package data;

import android.content.Context;
import android.database.Cursor;

import app.database.DatabaseHelper;

/**
 * Read access to the app's database for the print layouts; init() gives it the app context.
 */
public final class Database {
    private static Context appContext;

    public static void init(Context context) {
        // The application context is kept rather than the caller's, so no activity is held by this
        // static field.
        appContext = context.getApplicationContext();
    }

    /**
     * Runs a query; a missing table or column throws, as SQLite does.
     */
    public static Cursor query(String sql) {
        // A new helper is made per call and no bind arguments are passed, so every value must
        // already be in the SQL text; the caller owns the returned Cursor and must close it.
        return new DatabaseHelper(appContext).getReadableDatabase().rawQuery(sql, null);
    }
}

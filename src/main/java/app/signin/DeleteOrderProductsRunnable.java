/*
 * Deletes the local Orderproducts rows whose pid equals recordId, through a DatabaseAccess built
 * from the holder's activity. The database is opened before the query and closed in finally, even
 * if the query or a delete throws.
 */
package app.signin;

import android.database.Cursor;

import app.database.DatabaseAccess;

public final class DeleteOrderProductsRunnable implements Runnable {
    public final SyncWorker holder;
    public final String recordId;

    public DeleteOrderProductsRunnable(SyncWorker holder, String recordId) {
        this.holder = holder;
        this.recordId = recordId;
    }

    @Override
    public void run() {
        DatabaseAccess dbHelper = new DatabaseAccess(holder.activity);
        dbHelper.openDatabase();

        try {
            Cursor c = dbHelper.queryByColumn("Orderproducts", "pid", recordId);
            // An empty cursor skips the loop, so an unknown pid deletes nothing.
            if (c.moveToFirst()) {
                do {
                    String proId = c.getString(c.getColumnIndex("pid"));
                    // The pid is passed as a bound argument, not spliced into the SQL text.
                    dbHelper.database.execSQL("delete from Orderproducts where pid= ?", new Object[]{proId});
                } while (c.moveToNext());
            }
        } finally {
            dbHelper.closeDatabase();
        }
    }
}

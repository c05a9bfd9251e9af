/*
 * Deletes the local customer rows whose Id equals recordId, through a DatabaseAccess built from
 * the holder's activity. The database is opened before the query and closed in finally, even if
 * the query or a delete throws.
 */
package app.signin;

import android.database.Cursor;

import app.database.DatabaseAccess;

public final class DeleteCustomersRunnable implements Runnable {
    public final SyncWorker holder;
    public final String recordId;

    public DeleteCustomersRunnable(SyncWorker holder, String recordId) {
        this.holder = holder;
        this.recordId = recordId;
    }

    @Override
    public void run() {
        DatabaseAccess dbHelper = new DatabaseAccess(holder.activity);
        dbHelper.openDatabase();

        try {
            Cursor c = dbHelper.queryByColumn("customer", "Id", recordId);
            // An empty cursor skips the loop, so an id with no local row deletes nothing.
            if (c.moveToFirst()) {
                do {
                    String customerId = c.getString(c.getColumnIndex("Id"));
                    dbHelper.deleteCustomer(customerId);
                } while (c.moveToNext());
            }
        } finally {
            dbHelper.closeDatabase();
        }
    }
}

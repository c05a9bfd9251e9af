/*
 * Deletes the local all_product rows whose all_product_id equals recordId, through a
 * DatabaseAccess built from the holder's activity. The database is opened before the query and
 * closed in finally, even if the query or a delete throws.
 */
package app.signin;

import android.database.Cursor;

import app.database.DatabaseAccess;

public final class DeleteAllProductsRunnable implements Runnable {
    public final SyncWorker holder;
    public final String recordId;

    public DeleteAllProductsRunnable(SyncWorker holder, String recordId) {
        this.holder = holder;
        this.recordId = recordId;
    }

    @Override
    public void run() {
        DatabaseAccess dbHelper = new DatabaseAccess(holder.activity);
        dbHelper.openDatabase();

        try {
            Cursor c = dbHelper.queryByColumn("all_product", "all_product_id", recordId);
            // An empty cursor skips the loop, so an id with no local row deletes nothing.
            if (c.moveToFirst()) {
                do {
                    String Id = c.getString(c.getColumnIndex("all_product_id"));
                    dbHelper.deleteAllProduct(Id);
                } while (c.moveToNext());
            }
        } finally {
            dbHelper.closeDatabase();
        }
    }
}

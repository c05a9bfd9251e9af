/*
 * A task that deletes from the local database every cs_tax row whose cs_tax_id equals taxId. It
 * opens a DatabaseAccess on the sync task's activity, queries the matching rows, deletes each by
 * the id read from its row, and closes the database in finally even if a step throws.
 */
package app.sync;

import android.database.Cursor;

import app.database.DatabaseAccess;

public class TaxDeleteTask implements Runnable {
    public final MasterSyncTask masterSyncTask;
    public final String taxId;

    public TaxDeleteTask(MasterSyncTask masterSyncTask, String taxId) {
        this.masterSyncTask = masterSyncTask;
        this.taxId = taxId;
    }

    @Override
    public void run() {
        DatabaseAccess databaseHelper1 = new DatabaseAccess(masterSyncTask.activity);
        databaseHelper1.open();
        try {
            Cursor cursor = databaseHelper1.query("cs_tax", "cs_tax_id", taxId);
            // With no matching rows, moveToFirst is false and nothing is deleted.
            if (cursor.moveToFirst()) {
                do {
                    String tax_id = cursor.getString(cursor.getColumnIndex("cs_tax_id"));
                    databaseHelper1.deleteTax(tax_id);
                } while (cursor.moveToNext());
            }
        } finally {
            databaseHelper1.close();
        }

    }
}

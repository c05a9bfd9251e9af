/*
 * Deletes from the local database every terms row whose terms_id equals termsId. The database is
 * opened on the sync task's activity, each matching row is deleted by the id read from it, and the
 * database is closed in finally, so it is released even when the query or a delete throws.
 */
package app.sync;

import android.database.Cursor;

import app.database.DatabaseAccess;

public class TermsDeleteTask implements Runnable {
    public final String termsId;
    public final MasterSyncTask masterSyncTask;

    public TermsDeleteTask(MasterSyncTask masterSyncTask, String termsId) {
        this.masterSyncTask = masterSyncTask;
        this.termsId = termsId;
    }

    @Override
    public void run() {
        DatabaseAccess databaseHelper1 = new DatabaseAccess(masterSyncTask.activity);
        databaseHelper1.open();
        try {
            Cursor cursor = databaseHelper1.query("terms", "terms_id", termsId);
            // An empty result skips the loop, so a missing id is not an error.
            if (cursor.moveToFirst()) {
                do {
                    String terms_id = cursor.getString(cursor.getColumnIndex("terms_id"));
                    databaseHelper1.deleteTerms(terms_id);
                } while (cursor.moveToNext());
            }
        } finally {
            databaseHelper1.close();
        }
    }
}

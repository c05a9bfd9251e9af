/*
 * Deletes the stored terms rows keyed by one id, run as a Runnable on behalf of SyncWorker; the
 * DatabaseAccess opened on the worker's activity is closed whether the loop finishes or throws.
 */
package app.signin;

import android.database.Cursor;

import app.database.DatabaseAccess;

public final class DeleteTermsRunnable implements Runnable {
    public final SyncWorker owner;
    public final String termsId;

    public DeleteTermsRunnable(SyncWorker syncWorker, String str) {
        this.owner = syncWorker;
        this.termsId = str;
    }

    @Override
    public final void run() {
        DatabaseAccess databaseHelper2 = new DatabaseAccess(this.owner.activity);
        databaseHelper2.open();
        try {
            Cursor query = databaseHelper2.query("terms", "terms_id", this.termsId);
            // moveToFirst returns false for an empty result, so an unknown id does nothing.
            if (query.moveToFirst()) {
                do {
                    databaseHelper2.deleteTerms(query.getString(query.getColumnIndex("terms_id")));
                } while (query.moveToNext());
            }
            databaseHelper2.close();
        } catch (Throwable th) {
            databaseHelper2.close();
            throw th;
        }
    }
}

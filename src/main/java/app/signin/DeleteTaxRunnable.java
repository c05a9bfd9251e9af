/*
 * Deletes the stored cs_tax rows keyed by one id, run as a Runnable on behalf of SyncWorker; the
 * DatabaseAccess opened on the worker's activity is closed whether the loop finishes or throws.
 */
package app.signin;

import android.database.Cursor;

import app.database.DatabaseAccess;

public final class DeleteTaxRunnable implements Runnable {
    public final SyncWorker owner;
    public final String taxId;

    public DeleteTaxRunnable(SyncWorker syncWorker, String str) {
        this.owner = syncWorker;
        this.taxId = str;
    }

    @Override
    public final void run() {
        DatabaseAccess databaseHelper2 = new DatabaseAccess(this.owner.activity);
        databaseHelper2.open();
        try {
            Cursor query = databaseHelper2.query("cs_tax", "cs_tax_id", this.taxId);
            if (query.moveToFirst()) {
                do {
                    databaseHelper2.deleteTax(query.getString(query.getColumnIndex("cs_tax_id")));
                } while (query.moveToNext());
            }
            databaseHelper2.close();
        } catch (Throwable th) {
            databaseHelper2.close();
            throw th;
        }
    }
}

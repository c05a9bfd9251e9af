/*
 * Deletes the stored address rows keyed by one id, run as a Runnable on behalf of SyncWorker. A
 * DatabaseAccess is opened on the worker's activity and closed on both the normal and the failing
 * path.
 */
package app.signin;

import android.database.Cursor;

import app.database.DatabaseAccess;

public final class DeleteAddressRunnable implements Runnable {
    public final SyncWorker owner;
    public final String addressId;

    public DeleteAddressRunnable(SyncWorker syncWorker, String str) {
        this.owner = syncWorker;
        this.addressId = str;
    }

    @Override
    public final void run() {
        DatabaseAccess databaseHelper2 = new DatabaseAccess(this.owner.activity);
        databaseHelper2.open();
        try {
            Cursor query = databaseHelper2.query("address", "address_id", this.addressId);
            // No matching row leaves the cursor empty, and nothing is deleted.
            if (query.moveToFirst()) {
                do {
                    databaseHelper2.deleteAddress(query.getString(query.getColumnIndex("address_id")));
                } while (query.moveToNext());
            }
            databaseHelper2.close();
        } catch (Throwable th) {
            databaseHelper2.close();
            throw th;
        }
    }
}

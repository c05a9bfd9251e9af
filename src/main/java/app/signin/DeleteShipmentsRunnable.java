/*
 * Deletes the local shipment rows whose shipment_id equals recordId, through a DatabaseAccess
 * built from the holder's activity. The database is opened before the query and closed in finally,
 * even if a step throws.
 */
package app.signin;

import android.database.Cursor;

import app.database.DatabaseAccess;

public final class DeleteShipmentsRunnable implements Runnable {
    public final SyncWorker holder;
    public final String recordId;

    public DeleteShipmentsRunnable(SyncWorker holder, String recordId) {
        this.holder = holder;
        this.recordId = recordId;
    }

    @Override
    public void run() {
        DatabaseAccess dbHelper = new DatabaseAccess(holder.activity);
        dbHelper.openDatabase();

        try {
            Cursor c = dbHelper.queryByColumn("shipment", "shipment_id", recordId);
            // An empty cursor skips the loop, so an id with no local row deletes nothing.
            if (c.moveToFirst()) {
                do {
                    String shipmentId = c.getString(c.getColumnIndex("shipment_id"));
                    dbHelper.deleteShipment(shipmentId);
                } while (c.moveToNext());
            }
        } finally {
            dbHelper.closeDatabase();
        }
    }
}

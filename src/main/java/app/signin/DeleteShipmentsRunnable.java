package app.signin;

import android.database.Cursor;

import app.database.DatabaseHelper2;

public final class DeleteShipmentsRunnable implements Runnable {
    public final SyncWorker holder;
    public final String recordId;

    public DeleteShipmentsRunnable(SyncWorker holder, String recordId) {
        this.holder = holder;
        this.recordId = recordId;
    }

    @Override
    public void run() {
        DatabaseHelper2 dbHelper = new DatabaseHelper2(holder.activity);
        dbHelper.openDatabase();

        try {
            Cursor c = dbHelper.queryByColumn("shipment", "shipment_id", recordId);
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

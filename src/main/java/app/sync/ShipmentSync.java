/*
 * Upserts one shipment record into the local shipment table when run. run looks up rows whose
 * shipment_id equals shipmentId, deletes each match and inserts the new values, or inserts them
 * directly when nothing matched. The DatabaseAccess opened at the start of run is closed in
 * finally.
 */
package app.sync;

import android.database.Cursor;

import app.database.DatabaseAccess;

public final class ShipmentSync implements Runnable {
    public final String shipmentAddress;
    public final String shipmentCarrier;
    public final String shipmentCity;
    public final String shipmentDate;
    public final String shipmentId;
    public final String shipmentNote;
    public final String shipmentRef;
    public final String shipmentState;
    public final String shipmentStatus;
    public final String shipmentTracking;
    public final String shipmentWeight;
    public final String shipmentZip;
    /**
     * Used only for its activity, the context handed to DatabaseAccess.
     */
    public final MasterSyncTask task;

    public ShipmentSync(MasterSyncTask task, String shipmentId, String shipmentDate, String shipmentCarrier,
                 String shipmentTracking, String shipmentStatus, String shipmentWeight,
                 String shipmentNote, String shipmentRef, String shipmentAddress,
                 String shipmentCity, String shipmentState, String shipmentZip) {
        this.task = task;
        this.shipmentId = shipmentId;
        this.shipmentDate = shipmentDate;
        this.shipmentCarrier = shipmentCarrier;
        this.shipmentTracking = shipmentTracking;
        this.shipmentStatus = shipmentStatus;
        this.shipmentWeight = shipmentWeight;
        this.shipmentNote = shipmentNote;
        this.shipmentRef = shipmentRef;
        this.shipmentAddress = shipmentAddress;
        this.shipmentCity = shipmentCity;
        this.shipmentState = shipmentState;
        this.shipmentZip = shipmentZip;
    }

    @Override
    public final void run() {
        DatabaseAccess dbHelper = new DatabaseAccess(task.activity);
        dbHelper.open();

        try {
            Cursor cursor = dbHelper.queryByColumn("shipment", "shipment_id", shipmentId);

            if (cursor.moveToFirst()) {
                do {
                    // The id is read back from the row only to drive the delete. The insert below
                    // uses the constructor's shipmentId instead.
                    String existingId = cursor.getString(cursor.getColumnIndex("shipment_id"));
                    dbHelper.deleteShipment(existingId);
                    // Delete before insert, so the shipment id keeps a single current row rather
                    // than gaining a second one.
                    dbHelper.insertShipment(shipmentId, shipmentDate, shipmentCarrier, shipmentTracking, shipmentStatus,
                            shipmentWeight, shipmentNote, shipmentRef, shipmentAddress, shipmentCity,
                            shipmentState, shipmentZip);
                } while (cursor.moveToNext());
            }

            // The count is taken from the lookup, so this insert happens only when shipmentId was
            // not stored yet. An existing shipment is handled by the loop alone.
            if (cursor.getCount() == 0) {
                dbHelper.insertShipment(shipmentId, shipmentDate, shipmentCarrier, shipmentTracking, shipmentStatus,
                        shipmentWeight, shipmentNote, shipmentRef, shipmentAddress, shipmentCity,
                        shipmentState, shipmentZip);
            }
        } finally {
            dbHelper.close();
        }
    }
}

/*
 * Deletes the shipment rows for one shipment id. run selects from shipment on shipment_id, passes
 * each row's shipment_id to deleteShipment, and closes the database in finally.
 */
package app.sync;

import android.database.Cursor;

import app.database.DatabaseAccess;

public final class ShipmentDeleter implements Runnable {
    public final MasterSyncTask orderSummary;
    public final String shipmentId;

    public ShipmentDeleter(MasterSyncTask orderSummary, String shipMentId) {
        this.orderSummary = orderSummary;
        shipmentId = shipMentId;
    }
    @Override
    public void run() {

        DatabaseAccess mDbHelper3 = new DatabaseAccess(orderSummary.activity);
        mDbHelper3.openDatabase();
        try {
            Cursor allswmsuploadh3 = mDbHelper3.selectWhere("shipment", "shipment_id", shipmentId);
            // When no row matches, the loop body never runs.
            if (allswmsuploadh3.moveToFirst()) {
                do {
                    String shipment_id2 = allswmsuploadh3.getString(allswmsuploadh3.getColumnIndex("shipment_id"));
                    mDbHelper3.deleteShipment(shipment_id2);
                } while (allswmsuploadh3.moveToNext());
            }
        } finally {
            // This runs even when the lookup or a delete throws.
            mDbHelper3.closeDatabase();
        }
    }
}

/*
 * Upserts one customer guide row in the local database. Each Customerguide row whose id matches
 * customerId is deleted and written again from the fields. A new row is inserted when none match.
 * DatabaseAccess is opened on the sync task's activity and closed in finally.
 */
package app.sync;

import android.database.Cursor;

import app.database.DatabaseAccess;

public final class SyncCustomerGuideTask implements Runnable {

    public final MasterSyncTask  syncTask;
    public final String        customerId;
    public final String        customerName;
    public final String        customerCode;
    public final String        customerPhone;
    public final String        customerEmail;
    public final String        customerAddress;
    public final String        customerCity;
    public final String        customerState;
    public final String        customerZip;
    public final String        customerNotes;
    
    @Override
    public final void run() {
        final DatabaseAccess db = new DatabaseAccess(syncTask.activity);
        db.open();
        try {
            Cursor logic = db.selectByColumn("Customerguide", "id", customerId);
            if (logic.moveToFirst()) {
                do {
                    String id = logic.getString(logic.getColumnIndex("id"));
                    // Each match is replaced under the id read from that row, so the local id is
                    // kept.
                    db.database.execSQL("delete from Customerguide where id= ?", new Object[]{id});
                    // In insertCustomerGuide the id goes sixth, between address and city, not
                    // first.
                    db.insertCustomerGuide(customerName, customerCode, customerPhone, customerEmail, customerAddress, id, customerCity, customerState, customerZip, customerNotes);
                } while (logic.moveToNext());
            }
            // Zero means the query found no row, so the customer is inserted under customerId.
            if (logic.getCount() == 0) {
                db.insertCustomerGuide(customerName, customerCode, customerPhone, customerEmail, customerAddress, customerId, customerCity, customerState, customerZip, customerNotes);
            }
        } finally {
            // Closing in finally releases the database even when a delete or insert throws.
            db.close();
        }
    }

    public SyncCustomerGuideTask(MasterSyncTask syncTask, String customerId, String customerName, String customerCode, String customerPhone, String customerEmail, String customerAddress, String customerCity, String customerState, String customerZip, String customerNotes ) {
        this.syncTask        = syncTask;
        this.customerId      = customerId;
        this.customerName    = customerName;
        this.customerCode    = customerCode;
        this.customerPhone   = customerPhone;
        this.customerEmail   = customerEmail;
        this.customerAddress = customerAddress;
        this.customerCity    = customerCity;
        this.customerState   = customerState;
        this.customerZip     = customerZip;
        this.customerNotes   = customerNotes;
    }
}

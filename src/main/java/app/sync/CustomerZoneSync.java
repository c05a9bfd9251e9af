/*
 * Upserts one customer zone record, passed whole to the constructor, into the local Customerzone
 * table when run. run finds rows whose id equals customerZoneId and replaces each one by a delete
 * followed by a fresh insert that keeps the stored id. If no row matched, it inserts the record
 * under customerZoneId. The DatabaseAccess is opened at the start of run and closed in finally, so
 * each run holds its own connection.
 */
package app.sync;

import android.database.Cursor;

import app.database.DatabaseAccess;

public final class CustomerZoneSync implements Runnable {
    public final String customerZoneId;
    public final String zoneCode;
    public final String zoneDesc;
    public final String zoneName;
    public final String zoneNote;
    public final String zoneParent;
    public final String zoneRank;
    public final String zoneRef1;
    public final String zoneRef10;
    public final String zoneRef11;
    public final String zoneRef12;
    public final String zoneRef13;
    public final String zoneRef14;
    public final String zoneRef2;
    public final String zoneRef3;
    public final String zoneRef4;
    public final String zoneRef5;
    public final String zoneRef6;
    public final String zoneRef7;
    public final String zoneRef8;
    public final String zoneRef9;
    public final String zoneStatus;
    public final String zoneType;
    /**
     * Read only in run, where its activity becomes the context for DatabaseAccess.
     */
    public final MasterSyncTask task;

    public CustomerZoneSync(MasterSyncTask task, String customerZoneId, String zoneName, String zoneCode,
                     String zoneType, String zoneDesc, String zoneStatus, String zoneParent,
                     String zoneRank, String zoneNote, String zoneRef1, String zoneRef2,
                     String zoneRef3, String zoneRef4, String zoneRef5, String zoneRef6,
                     String zoneRef7, String zoneRef8, String zoneRef9, String zoneRef10,
                     String zoneRef11, String zoneRef12, String zoneRef13, String zoneRef14) {
        this.task = task;
        this.customerZoneId = customerZoneId;
        this.zoneName = zoneName;
        this.zoneCode = zoneCode;
        this.zoneType = zoneType;
        this.zoneDesc = zoneDesc;
        this.zoneStatus = zoneStatus;
        this.zoneParent = zoneParent;
        this.zoneRank = zoneRank;
        this.zoneNote = zoneNote;
        this.zoneRef1 = zoneRef1;
        this.zoneRef2 = zoneRef2;
        this.zoneRef3 = zoneRef3;
        this.zoneRef4 = zoneRef4;
        this.zoneRef5 = zoneRef5;
        this.zoneRef6 = zoneRef6;
        this.zoneRef7 = zoneRef7;
        this.zoneRef8 = zoneRef8;
        this.zoneRef9 = zoneRef9;
        this.zoneRef10 = zoneRef10;
        this.zoneRef11 = zoneRef11;
        this.zoneRef12 = zoneRef12;
        this.zoneRef13 = zoneRef13;
        this.zoneRef14 = zoneRef14;
    }

    @Override
    public final void run() {
        DatabaseAccess dbHelper = new DatabaseAccess(task.activity);
        String customerZoneId = this.customerZoneId;
        // The query and every write depend on this open, and the finally block below closes it on
        // both normal and exceptional exit.
        dbHelper.open();

        try {
            Cursor cursor = dbHelper.queryByColumn("Customerzone", "id", customerZoneId);

            if (cursor.moveToFirst()) {
                do {
                    String existingId = cursor.getString(cursor.getColumnIndex("id"));
                    // Because the delete is by id, every row carrying that id goes at once.
                    // Duplicate rows therefore end up as the single row inserted on the last pass.
                    dbHelper.database.execSQL("delete from Customerzone where id= ?", new Object[]{existingId});

                    // The argument order puts zone name and code before the id, which differs from
                    // the constructor's order. The id written back is the one read from the row.
                    dbHelper.insertCustomerZone(zoneName, zoneCode, existingId, zoneType, zoneDesc, zoneStatus,
                            zoneParent, zoneRank, zoneNote, zoneRef1, zoneRef2, zoneRef3,
                            zoneRef4, zoneRef5, zoneRef6, zoneRef7, zoneRef8, zoneRef9,
                            zoneRef10, zoneRef11, zoneRef12, zoneRef13, zoneRef14);
                } while (cursor.moveToNext());
            }

            String customerId = customerZoneId;
            // The count comes from the lookup, not from the rows written above. It is zero only
            // when the id was absent, so an id that already existed never reaches this second
            // insert.
            if (cursor.getCount() == 0) {
                dbHelper.insertCustomerZone(zoneName, zoneCode, customerId, zoneType, zoneDesc, zoneStatus,
                        zoneParent, zoneRank, zoneNote, zoneRef1, zoneRef2, zoneRef3,
                        zoneRef4, zoneRef5, zoneRef6, zoneRef7, zoneRef8, zoneRef9,
                        zoneRef10, zoneRef11, zoneRef12, zoneRef13, zoneRef14);
            }
        } finally {
            dbHelper.close();
        }
    }
}

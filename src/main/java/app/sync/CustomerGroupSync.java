/*
 * Stores one customer group record, given whole to the constructor, in the local Customergroup
 * table when run. run opens a DatabaseAccess on the task's activity and looks up rows by id. Each
 * match is deleted and written again with the new values, so the call acts as an upsert keyed on
 * id. When the lookup finds nothing, the record is inserted as a new row. The helper is closed in
 * a finally block, so each run opens and releases its own connection.
 */
package app.sync;

import android.database.Cursor;

import app.database.DatabaseAccess;

public final class CustomerGroupSync implements Runnable {
    public final String customerGroupId;
    public final String groupCode;
    public final String groupDesc;
    public final String groupName;
    public final String groupNote;
    public final String groupParent;
    public final String groupRank;
    public final String groupRef1;
    public final String groupRef10;
    public final String groupRef11;
    public final String groupRef12;
    public final String groupRef13;
    public final String groupRef14;
    public final String groupRef2;
    public final String groupRef3;
    public final String groupRef4;
    public final String groupRef5;
    public final String groupRef6;
    public final String groupRef7;
    public final String groupRef8;
    public final String groupRef9;
    public final String groupStatus;
    public final String groupType;
    /**
     * Used only for its activity, which is the context for the database helper built in run.
     */
    public final MasterSyncTask task;

    public CustomerGroupSync(MasterSyncTask task, String customerGroupId, String groupName, String groupCode,
                      String groupType, String groupDesc, String groupStatus, String groupParent,
                      String groupRank, String groupNote, String groupRef1, String groupRef2,
                      String groupRef3, String groupRef4, String groupRef5, String groupRef6,
                      String groupRef7, String groupRef8, String groupRef9, String groupRef10,
                      String groupRef11, String groupRef12, String groupRef13, String groupRef14) {
        this.task = task;
        this.customerGroupId = customerGroupId;
        this.groupName = groupName;
        this.groupCode = groupCode;
        this.groupType = groupType;
        this.groupDesc = groupDesc;
        this.groupStatus = groupStatus;
        this.groupParent = groupParent;
        this.groupRank = groupRank;
        this.groupNote = groupNote;
        this.groupRef1 = groupRef1;
        this.groupRef2 = groupRef2;
        this.groupRef3 = groupRef3;
        this.groupRef4 = groupRef4;
        this.groupRef5 = groupRef5;
        this.groupRef6 = groupRef6;
        this.groupRef7 = groupRef7;
        this.groupRef8 = groupRef8;
        this.groupRef9 = groupRef9;
        this.groupRef10 = groupRef10;
        this.groupRef11 = groupRef11;
        this.groupRef12 = groupRef12;
        this.groupRef13 = groupRef13;
        this.groupRef14 = groupRef14;
    }

    @Override
    public final void run() {
        DatabaseAccess dbHelper = new DatabaseAccess(task.activity);
        String customerGroupId = this.customerGroupId;
        // open must precede the query and the writes, and the try below pairs it with close, so an
        // exception from the query or an insert still releases the connection.
        dbHelper.open();

        try {
            Cursor cursor = dbHelper.queryByColumn("Customergroup", "id", customerGroupId);

            if (cursor.moveToFirst()) {
                do {
                    String existingId = cursor.getString(cursor.getColumnIndex("id"));
                    // The delete matches on id alone, so it removes every row with that id, not
                    // just the current one. If several stored rows share the id, each pass deletes
                    // them all and inserts one, and only the last inserted row remains.
                    dbHelper.database.execSQL("delete from Customergroup where id= ?", new Object[]{existingId});

                    // The id goes third here, after name and code, while the constructor takes it
                    // first. existingId is the value just read from the matched row.
                    dbHelper.insertCustomerGroup(groupName, groupCode, existingId, groupType, groupDesc, groupStatus,
                            groupParent, groupRank, groupNote, groupRef1, groupRef2, groupRef3,
                            groupRef4, groupRef5, groupRef6, groupRef7, groupRef8, groupRef9,
                            groupRef10, groupRef11, groupRef12, groupRef13, groupRef14);
                } while (cursor.moveToNext());
            }

            String customerId = customerGroupId;
            // getCount is the size of the lookup result, so this runs only when no row had the id.
            // For example, an id with two stored rows takes only the loop path, while an unknown
            // id gets exactly one insert.
            if (cursor.getCount() == 0) {
                dbHelper.insertCustomerGroup(groupName, groupCode, customerId, groupType, groupDesc, groupStatus,
                        groupParent, groupRank, groupNote, groupRef1, groupRef2, groupRef3,
                        groupRef4, groupRef5, groupRef6, groupRef7, groupRef8, groupRef9,
                        groupRef10, groupRef11, groupRef12, groupRef13, groupRef14);
            }
        } finally {
            dbHelper.close();
        }
    }
}

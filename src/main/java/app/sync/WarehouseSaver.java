/*
 * Upserts one warehouse record. run finds the stored rows for warehouseId. For each one it deletes
 * by the row's warehouse_id with a parameterized statement and inserts the captured values. When
 * none matched, it inserts once. The database is closed in finally.
 */
package app.sync;

import android.database.Cursor;

import app.database.DatabaseAccess;

public final class WarehouseSaver implements Runnable {
    public final MasterSyncTask orderSummary;
    public final String warehouseBranch;
    public final String warehouseId;
    public final String warehouseName;
    public final String warehouseCode;

    /**
     * The argument order is id, code, branch, name, which differs from the shape insertWarehouse
     * receives: id, the joined code and branch, then name.
     */
    public WarehouseSaver(MasterSyncTask orderSummary, String warehouse_id2, String warehouseCode, String warehouseBranch, String warehouseName) {
        this.orderSummary = orderSummary;
        warehouseId = warehouse_id2;
        this.warehouseName = warehouseName;
        this.warehouseBranch = warehouseBranch;
        this.warehouseCode = warehouseCode;
    }

    @Override
    public void run() {

        DatabaseAccess mDbHelper3 = new DatabaseAccess(orderSummary.activity);
        mDbHelper3.openDatabase();
        try {
            Cursor allswmsuploadh3 = mDbHelper3.selectWhere("warehouse", "warehouse_id", warehouseId);
            // replace every stored row for this id with the new values
            if (allswmsuploadh3.moveToFirst()) {
                do {
                    String warehouse_id2 = allswmsuploadh3.getString(allswmsuploadh3.getColumnIndex("warehouse_id"));
                    mDbHelper3.database.execSQL(
                            "delete from " + "warehouse" + " where " + "warehouse_id" + "= ?", new Object[]{warehouse_id2});

                    // The code and branch are stored joined by a hyphen in a single argument. For
                    // example, code "W1" and branch "North" become "W1-North".
                    mDbHelper3.insertWarehouse(warehouseId, warehouseCode + "-" + warehouseBranch, warehouseName);

                } while (allswmsuploadh3.moveToNext());
            }
            // With zero rows the loop never ran, so this is the only insert.
            if (allswmsuploadh3.getCount() == 0) {
                mDbHelper3.insertWarehouse(warehouseId, warehouseCode + "-" + warehouseBranch, warehouseName);
            }

        } finally {
            mDbHelper3.closeDatabase();
        }
    }
}

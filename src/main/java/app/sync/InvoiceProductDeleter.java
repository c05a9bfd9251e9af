/*
 * Removes the invoice product rows for one id. run selects invoiceproduct rows on id and, for each
 * one, runs a parameterized delete on the helper's database field. The database is closed in
 * finally.
 */
package app.sync;

import android.database.Cursor;

import app.database.DatabaseAccess;

public final class InvoiceProductDeleter implements Runnable {
    public final MasterSyncTask orderSummary;
    public final String invoiceProductId;

    public InvoiceProductDeleter(MasterSyncTask orderSummary, String invoiceProductId2 ) {
        this.orderSummary = orderSummary;
        this.invoiceProductId = invoiceProductId2;
    }

    @Override
    public void run() {

        DatabaseAccess mDbHelper3 = new DatabaseAccess(orderSummary.activity);
        mDbHelper3.openDatabase();
        try {
            Cursor allswmsuploadh3 = mDbHelper3.selectWhere("invoiceproduct", "id",
                    invoiceProductId);
            if (allswmsuploadh3.moveToFirst()) {
                do {
                    String id = allswmsuploadh3.getString(allswmsuploadh3
                            .getColumnIndex("id"));
                    // The id is bound as a statement argument rather than placed in the SQL text.
                    // The table and column names are fixed literals.
                    mDbHelper3.database.execSQL("delete from " + "invoiceproduct"
                            + " where " + "id" + "= ?", new Object[]{id});
                } while (allswmsuploadh3.moveToNext());
            }
        } finally {
            // This runs even when the query or a statement throws.
            mDbHelper3.closeDatabase();
        }
    }
}

/*
 * Upserts one tax record by cs_tax_id. run finds the stored rows for that id. For each one it
 * deletes by the row's id and reinserts the captured name, code, rate and amount. When none
 * matched, it inserts once. The database is closed in finally.
 */
package app.sync;

import android.database.Cursor;

import app.database.DatabaseAccess;

public final class TaxSaver implements Runnable {
    public final MasterSyncTask orderSummary;
    public final String cs_tax_id;
    public final String tax_name;
    public final String tax_code;

    public final String tax_amount;
    public final String tax_rate;

    /**
     * The cs_tax_code argument is stored as tax_code. The rate comes before the amount, which is
     * the order insertTax receives them.
     */
    public TaxSaver(MasterSyncTask orderSummary, String cs_tax_id, String tax_name, String cs_tax_code, String tax_rate,
             String tax_amount) {
        this.orderSummary = orderSummary;
        this.cs_tax_id = cs_tax_id;
        this.tax_name = tax_name;
        this.tax_code = cs_tax_code;
        this.tax_rate = tax_rate;
        this.tax_amount = tax_amount;
    }

    @Override
    public void run() {

        DatabaseAccess mDbHelper3 = new DatabaseAccess(orderSummary.activity);
        mDbHelper3.openDatabase();
        try {
            Cursor allswmsuploadh3 = mDbHelper3.selectWhere("cs_tax", "cs_tax_id", cs_tax_id);
            // replace every stored row for this id with the new values
            if (allswmsuploadh3.moveToFirst()) {
                do {
                    String cs_tax_id2 = allswmsuploadh3.getString(allswmsuploadh3.getColumnIndex("cs_tax_id"));
                    mDbHelper3.deleteTax(cs_tax_id2);

                    mDbHelper3.insertTax(cs_tax_id, tax_name, tax_code, tax_rate, tax_amount);

                } while (allswmsuploadh3.moveToNext());
            }
            // This is reached after the loop. Zero rows means the loop never ran, so this is the
            // only insert.
            if (allswmsuploadh3.getCount() == 0) {
                mDbHelper3.insertTax(cs_tax_id, tax_name, tax_code, tax_rate, tax_amount);
            }

        } finally {
            // The database is closed even when a delete or an insert throws.
            mDbHelper3.closeDatabase();
        }
    }
}

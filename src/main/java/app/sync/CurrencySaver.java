/*
 * Upserts one currency record by id. run finds the stored rows for currencyId. For each one it
 * deletes by the row's currency_id and inserts the captured code, name and symbol. When none were
 * found, it inserts once. The database is closed in finally.
 */
package app.sync;

import android.database.Cursor;

import app.database.DatabaseAccess;

public final class CurrencySaver implements Runnable {
    public final MasterSyncTask orderSummary;
    public final String currencySymbol;
    public final String currencyName;
    public final String currencyCode;
    public final String currencyId;

    /**
     * The arguments come in the order id, code, name, symbol, which is the same order
     * insertCurrency receives them.
     */
    public CurrencySaver(MasterSyncTask orderSummary, String currency_id2, String currencyCode, String currencyName, String currencySymbol) {
        this.orderSummary = orderSummary;
        currencyId = currency_id2;
        this.currencyName = currencyName;
        this.currencyCode = currencyCode;
        this.currencySymbol = currencySymbol;
    }

    @Override
    public void run() {

        DatabaseAccess mDbHelper3 = new DatabaseAccess(orderSummary.activity);
        mDbHelper3.openDatabase();
        try {
            Cursor allswmsuploadh3 = mDbHelper3.selectWhere("currency", "currency_id", currencyId);
            // replace every stored row for this id with the new values
            if (allswmsuploadh3.moveToFirst()) {
                do {
                    String currency_id2 = allswmsuploadh3.getString(allswmsuploadh3.getColumnIndex("currency_id"));
                    // This deletes through a statement on the helper's database field. The row's
                    // id is bound as an argument, so every row whose currency_id equals it is
                    // removed.
                    mDbHelper3.database.execSQL(
                            "delete from " + "currency" + " where " + "currency_id" + "= ?", new Object[]{currency_id2});

                    mDbHelper3.insertCurrency(currencyId, currencyCode, currencyName, currencySymbol);

                } while (allswmsuploadh3.moveToNext());
            }
            // With zero matching rows the loop never ran, so this is the only insert.
            if (allswmsuploadh3.getCount() == 0) {
                mDbHelper3.insertCurrency(currencyId, currencyCode, currencyName, currencySymbol);
            }

        } finally {
            // The database is closed even when a statement throws.
            mDbHelper3.closeDatabase();
        }
    }
}

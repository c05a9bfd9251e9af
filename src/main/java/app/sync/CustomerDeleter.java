/*
 * Deletes the stored customer rows for one id. run selects from customer on the Id column, hands
 * each row's Id to deleteCustomer, and closes the database in finally.
 */
package app.sync;

import android.database.Cursor;

import app.database.DatabaseAccess;

public final class CustomerDeleter implements Runnable {
    public final MasterSyncTask orderSummary;
    public final String customerId;

    public CustomerDeleter(MasterSyncTask orderSummary, String customerId) {
        this.orderSummary = orderSummary;
        this.customerId = customerId ;
    }
    @Override
    public void run() {

        DatabaseAccess mDbHelper3 = new DatabaseAccess(orderSummary.activity);
        mDbHelper3.openDatabase();
        try {
            Cursor allswmsuploadh3 = mDbHelper3.selectWhere("customer", "Id", customerId);
            // An empty result skips the loop, so an unknown id deletes nothing.
            if (allswmsuploadh3.moveToFirst()) {
                do {
                    String id = allswmsuploadh3.getString(allswmsuploadh3.getColumnIndex("Id"));
                    mDbHelper3.deleteCustomer(id);

                } while (allswmsuploadh3.moveToNext());
            }
        } finally {
            // This runs even when the selection or a deletion throws.
            mDbHelper3.closeDatabase();
        }
    }
}

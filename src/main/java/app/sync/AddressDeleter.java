/*
 * Removes the stored address rows that match one id. run opens a DatabaseAccess built from the
 * task's activity, looks the rows up with selectWhere, passes each row's own address_id to
 * deleteAddress, and closes the database at the end.
 */
package app.sync;

import android.database.Cursor;

import app.database.DatabaseAccess;

public final class AddressDeleter implements Runnable {
    public final MasterSyncTask orderSummary;
    public final String addressId;

    public AddressDeleter(MasterSyncTask orderSummary, String addressId) {
        this.orderSummary = orderSummary;
        this.addressId = addressId;
    }
    @Override
    public void run() {

        DatabaseAccess mDbHelper3 = new DatabaseAccess(orderSummary.activity);
        mDbHelper3.openDatabase();
        try
        {
            Cursor allswmsuploadh3 = mDbHelper3.selectWhere("address", "address_id", addressId);
            // When the lookup returns no rows, moveToFirst is false and no delete is issued.
            if (allswmsuploadh3.moveToFirst()) {
                do
                {
                    String address_id2= allswmsuploadh3.getString(allswmsuploadh3.getColumnIndex("address_id"));
                    mDbHelper3.deleteAddress( address_id2);

                }
                while (allswmsuploadh3.moveToNext());
            }
        }
        finally
        {
            // This is in finally, so the database is closed even when the lookup or a delete
            // throws.
            mDbHelper3.closeDatabase();
        }
    }
}

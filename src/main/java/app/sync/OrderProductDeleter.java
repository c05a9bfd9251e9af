/*
 * Removes the Orderproducts rows keyed by pid. run selects the matching rows and, for each one,
 * executes a parameterized delete on the helper's database field. It then closes the database in
 * finally.
 */
package app.sync;

import android.database.Cursor;

import app.database.DatabaseAccess;

public final class OrderProductDeleter implements Runnable {
    public final MasterSyncTask orderSummary;
    /**
     * This value is compared against the pid column, both in the lookup and in the delete.
     */
    public final String productId;

    public OrderProductDeleter(MasterSyncTask orderSummary, String productId) {
        this.orderSummary = orderSummary;
        this.productId = productId;
    }

    @Override
    public void run() {

        DatabaseAccess mDbHelper3 = new DatabaseAccess(orderSummary.activity);
        mDbHelper3.openDatabase();
        try {
            Cursor allswmsuploadh3 = mDbHelper3.selectWhere("Orderproducts", "pid", productId);
            if (allswmsuploadh3.moveToFirst()) {
                do {
                    String pid = allswmsuploadh3.getString(allswmsuploadh3.getColumnIndex("pid"));
                    // The pid is bound as an argument. The table and column names are fixed
                    // literals.
                    mDbHelper3.database.execSQL("delete from "+"Orderproducts"+" where "+"pid"+ "= ?", new Object[]{pid});
                } while (allswmsuploadh3.moveToNext());
            }
        } finally {
            mDbHelper3.closeDatabase();
        }
    }
}

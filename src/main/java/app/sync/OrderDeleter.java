/*
 * Deletes the stored order rows for one order id. run selects orders on order_id, passes each
 * row's order_id to deleteOrder, and closes the database in finally.
 */
package app.sync;

import android.database.Cursor;

import app.database.DatabaseAccess;

public final class OrderDeleter implements Runnable {
    public final MasterSyncTask orderSummary;
    public final String orderId;

    public OrderDeleter(MasterSyncTask orderSummary, String orderId) {
        this.orderSummary = orderSummary;
        this.orderId = orderId;
    }
    @Override
    public void run() {

        DatabaseAccess mDbHelper3 = new DatabaseAccess(orderSummary.activity);
        mDbHelper3.openDatabase();
        try {
            Cursor allswmsuploadh3 = mDbHelper3.selectWhere("orders", "order_id", orderId);
            // An empty result skips the loop, so nothing is deleted.
            if (allswmsuploadh3.moveToFirst()) {
                do {
                    String order_id2 = allswmsuploadh3.getString(allswmsuploadh3.getColumnIndex("order_id"));
                    mDbHelper3.deleteOrder(order_id2);
                } while (allswmsuploadh3.moveToNext());
            }
        } finally {
            // This runs even when the lookup or a delete throws.
            mDbHelper3.closeDatabase();
        }
    }
}

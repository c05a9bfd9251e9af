/*
 * Deletes the product rows for one all_product_id. run selects from all_product, hands each row's
 * all_product_id to deleteProduct, and closes the database in finally.
 */
package app.sync;

import android.database.Cursor;

import app.database.DatabaseAccess;

public final class ProductDeleter implements Runnable {
    public final MasterSyncTask orderSummary;
    public final String allProductId;

    public ProductDeleter(MasterSyncTask orderSummary, String allProductId) {
        this.orderSummary = orderSummary;
        this.allProductId = allProductId;
    }
    @Override
    public void run() {

        DatabaseAccess mDbHelper3 = new DatabaseAccess(orderSummary.activity);
        mDbHelper3.openDatabase();
        try {
            Cursor allswmsuploadh3 = mDbHelper3.selectWhere("all_product", "all_product_id", allProductId);
            // An empty result means deleteProduct is not called at all.
            if (allswmsuploadh3.moveToFirst()) {
                do {
                    String all_product_id = allswmsuploadh3.getString(allswmsuploadh3.getColumnIndex("all_product_id"));
                    mDbHelper3.deleteProduct(all_product_id);
                } while (allswmsuploadh3.moveToNext());
            }
        } finally {
            // The database is closed even when the lookup or a delete throws, so a failed run does
            // not leave it open.
            mDbHelper3.closeDatabase();
        }
    }
}

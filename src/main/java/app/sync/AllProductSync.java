/*
 * Runnable built with a MasterSyncTask for one product record. When run it opens the app database
 * with the task's activity, removes any row stored under the product id, inserts the new values
 * through insertProduct, and closes the database. Every field is the raw text from the sync and is
 * stored as given.
 */
package app.sync;

import android.database.Cursor;

import app.database.DatabaseAccess;

/**
 * Writes one product from a sync into "all_product", replacing the row with the same product id.
 */
public final class AllProductSync implements Runnable {
    public final MasterSyncTask task;
    public final String id;
    public final String productNumber;
    public final String name;
    public final String price;
    public final String status;
    public final String upcCode;
    public final String isTaxable;
    public final String description;
    public final String available;

    public AllProductSync(MasterSyncTask task,
            String id,
            String productNumber,
            String name,
            String price,
            String status,
            String upcCode,
            String isTaxable,
            String description,
            String available) {
        this.task = task;
        this.id = id;
        this.productNumber = productNumber;
        this.name = name;
        this.price = price;
        this.status = status;
        this.upcCode = upcCode;
        this.isTaxable = isTaxable;
        this.description = description;
        this.available = available;
    }

    @Override
    public final void run() {
        DatabaseAccess dbHelper = new DatabaseAccess(task.activity);
        // open must come before the query; the finally closes the database even when the delete or
        // insert throws.
        dbHelper.open();
        try {
            // A row already stored under this id is replaced by the incoming one.
            Cursor cursor = dbHelper.queryByColumn("all_product", "all_product_id", id);
            if (cursor.moveToFirst()) {
                // Every row with that id is deleted, not just the first one found.
                dbHelper.database.execSQL("delete from all_product where all_product_id= ?", new Object[]{id});
            }
            // The cursor is closed before the insert whether or not a row was found.
            cursor.close();
            dbHelper.insertProduct(id, productNumber, name, price, status, upcCode, isTaxable, description, available);
        } finally {
            dbHelper.close();
        }
    }
}

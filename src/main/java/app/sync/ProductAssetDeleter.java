/*
 * Deletes the product asset rows for one id. run selects from Productsassets on
 * Products_assets_id, passes each row's id to deleteProductAsset, and closes the database in
 * finally.
 */
package app.sync;

import android.database.Cursor;

import app.database.DatabaseAccess;

public final class ProductAssetDeleter implements Runnable {
    public final MasterSyncTask orderSummary;
    public final String productsAssetsId;

    public ProductAssetDeleter(MasterSyncTask orderSummary, String assetsId) {
        this.orderSummary = orderSummary;
        // The constructor's assetsId becomes productsAssetsId, which is the value matched against
        // the Products_assets_id column.
        productsAssetsId = assetsId;
    }
    @Override
    public void run() {

        DatabaseAccess mDbHelper3 = new DatabaseAccess(orderSummary.activity);
        mDbHelper3.openDatabase();
        try {
            Cursor allswmsuploadh3 = mDbHelper3.selectWhere("Productsassets", "Products_assets_id", productsAssetsId);
            // With no matching row the loop is skipped and nothing is deleted.
            if (allswmsuploadh3.moveToFirst()) {
                do {
                    String products_assets_id = allswmsuploadh3.getString(allswmsuploadh3.getColumnIndex("Products_assets_id"));
                    mDbHelper3.deleteProductAsset(products_assets_id);

                } while (allswmsuploadh3.moveToNext());
            }
        } finally {
            mDbHelper3.closeDatabase();
        }
    }
}

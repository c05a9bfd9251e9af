/*
 * Upserts one product asset. Each Productsassets row whose Products_assets_id matches assetId is
 * deleted and the asset is inserted again. When nothing matches, the asset is inserted once.
 * DatabaseAccess is opened on the sync task's activity and closed in finally.
 */
package app.sync;

import android.database.Cursor;

import app.database.DatabaseAccess;

public final class SyncProductAssetsTask implements Runnable 
{
    @Override
    public final void run() {
        final DatabaseAccess db = new DatabaseAccess(syncTask.activity);
        db.open();
        try {
            final Cursor assets = db.selectByColumn("Productsassets", "Products_assets_id", assetId);
            if (assets.moveToFirst()) {
                do {
                    // The delete uses the id read from the current row, which the query matched
                    // against assetId.
                    db.deleteProductAsset(assets.getString(assets.getColumnIndex("Products_assets_id")));
                    // The fourth value is always passed as an empty string; none of this task's
                    // fields supplies it.
                    db.insertProductAsset(this.assetId, this.productId, this.assetName, "", this.assetType, this.assetUrl, this.assetSize, this.assetDate);
                } while (assets.moveToNext());
            }
            // Zero means the query found no asset with this id, so a single insert follows.
            if (assets.getCount() == 0) {
                db.insertProductAsset(this.assetId, this.productId, this.assetName, "", this.assetType, this.assetUrl, this.assetSize, this.assetDate);
            }
        }
        finally {
            // Closing in finally releases the database even when a delete or insert throws.
            db.close();
        }
    }

    public SyncProductAssetsTask(final MasterSyncTask syncTask, final String assetId, final String productId, final String assetName, final String assetType, final String assetUrl, final String assetSize, final String assetDate) {
        this.syncTask = syncTask;
        this.assetId = assetId;
        this.productId = productId;
        this.assetName = assetName;
        this.assetType = assetType;
        this.assetUrl = assetUrl;
        this.assetSize = assetSize;
        this.assetDate = assetDate;
    }

    public final MasterSyncTask  syncTask;
    public final String        assetId;
    public final String        productId;
    public final String        assetName;
    public final String        assetType;
    public final String        assetUrl;
    public final String        assetSize;
    public final String        assetDate;
}

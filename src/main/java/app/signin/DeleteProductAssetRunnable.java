/*
 * Deletes the stored product asset rows keyed by one id, run as a Runnable on behalf of
 * SyncWorker. A DatabaseAccess is opened on the worker's activity and closed on both the normal
 * and the failing path.
 */
package app.signin;

import android.database.Cursor;

import app.database.DatabaseAccess;

public final class DeleteProductAssetRunnable implements Runnable {
    public final SyncWorker owner;
    public final String assetId;

    public DeleteProductAssetRunnable(SyncWorker syncWorker, String str) {
        this.owner = syncWorker;
        this.assetId = str;
    }

    @Override
    public final void run() {
        DatabaseAccess databaseHelper2 = new DatabaseAccess(this.owner.activity);
        databaseHelper2.open();
        try {
            Cursor query = databaseHelper2.query("Productsassets", "Products_assets_id", this.assetId);
            if (query.moveToFirst()) {
                do {
                    // Each matching row triggers one delete with its own Products_assets_id value,
                    // so duplicate rows repeat the call.
                    databaseHelper2.deleteProductAsset(query.getString(query.getColumnIndex("Products_assets_id")));
                } while (query.moveToNext());
            }
            databaseHelper2.close();
        } catch (Throwable th) {
            databaseHelper2.close();
            throw th;
        }
    }
}

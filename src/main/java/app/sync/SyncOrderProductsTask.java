/*
 * Inserts one row into Orderproducts only when no row with the same pid exists. Existing rows are
 * left unchanged, unlike the customer guide and asset tasks, which replace their matches.
 */
package app.sync;

import app.database.DatabaseAccess;

public final class SyncOrderProductsTask implements Runnable 
{
    @Override
    public final void run() {
        final DatabaseAccess db = new DatabaseAccess(syncTask.activity);
        db.open();
        try {
            // The query's row count serves only as an existence test for pid.
            if (db.selectByColumn("Orderproducts", "pid", pid).getCount() == 0) {
                db.insertOrderProduct(this.pid, this.name, this.sku, this.category, this.unit, this.price, this.quantity, this.tax, this.discount, this.extra);
            }
        }
        finally {
            // Closing in finally releases the database even if the insert throws.
            db.close();
        }
    }

    public SyncOrderProductsTask(MasterSyncTask syncTask, String pid, String name, String sku, String category, String unit, String price, String quantity, String tax, String discount, String extra)
    {
        this.syncTask = syncTask;
        this.pid = pid;
        this.name = name;
        this.sku = sku;
        this.category = category;
        this.unit = unit;
        this.price = price;
        this.quantity = quantity;
        this.tax = tax;
        this.discount = discount;
        this.extra = extra;
    }

    /**
     * All values, including price and quantity, are stored as the strings passed in.
     */
    public final String          pid;
    public final MasterSyncTask  syncTask;
    public final String          name;
    public final String          sku;
    public final String          category;
    public final String          unit;
    public final String          price;
    public final String          quantity;
    public final String          tax;
    public final String          discount;
    public final String      extra;
}

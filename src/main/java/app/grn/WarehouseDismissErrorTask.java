/*
 * Posted by WarehouseCreateCallback after a network failure; it closes the progress dialog only
 * when it exists and is showing, and does nothing else.
 */
package app.grn;

//runnable-dismiss progress dialog
public final class WarehouseDismissErrorTask implements Runnable {
    public final WarehouseCreateCallback owner;

    public WarehouseDismissErrorTask(WarehouseCreateCallback warehouseCreateCallback) {
        this.owner = warehouseCreateCallback;
    }

    @Override
    public final void run() {
        if (this.owner.grnList.progressDialog != null && this.owner.grnList.progressDialog.isShowing()) {
            this.owner.grnList.progressDialog.dismiss();
        }
    }
}

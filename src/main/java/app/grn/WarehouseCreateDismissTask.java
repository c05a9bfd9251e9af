/*
 * Posted on a successful create warehouse response before the body is read, to close the list
 * screen's progress dialog if it exists and is showing.
 */
package app.grn;

//runnable-dismiss progress bar
public final class WarehouseCreateDismissTask implements Runnable {
    public final WarehouseCreateCallback owner;

    public WarehouseCreateDismissTask(WarehouseCreateCallback warehouseCreateCallback) {
        this.owner = warehouseCreateCallback;
    }

    @Override
    public final void run() {
        if (this.owner.grnList.progressDialog != null && this.owner.grnList.progressDialog.isShowing()) {
            this.owner.grnList.progressDialog.dismiss();
        }
    }
}

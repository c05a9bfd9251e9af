/*
 * PrimaryWarehouseCallback posts this to the UI thread on a successful response, so the list
 * screen's progress dialog closes before the body is parsed.
 */
package app.grn;

//runnable-dismiss progress dialog
public final class DismissDialogTask implements Runnable {
    public final PrimaryWarehouseCallback owner;

    public DismissDialogTask(PrimaryWarehouseCallback primaryWarehouseCallback) {
        this.owner = primaryWarehouseCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Skips a dialog that was never created or is already closed.
        if (this.owner.grnList.progressDialog != null && this.owner.grnList.progressDialog.isShowing()) {
            this.owner.grnList.progressDialog.dismiss();
        }
    }
}

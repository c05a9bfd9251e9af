/*
 * Posted on a successful purchase filter response, before the body is read, to close the list
 * screen's progress dialog if it exists and is showing.
 */
package app.grn;

//runnable-dismiss progress bar
public final class PurchaseFilterDismissTask implements Runnable {
    public final PurchaseFilterCallback owner;

    public PurchaseFilterDismissTask(PurchaseFilterCallback purchaseFilterCallback) {
        this.owner = purchaseFilterCallback;
    }

    @Override
    public final void run() {
        if (this.owner.grnList.progressDialog != null && this.owner.grnList.progressDialog.isShowing()) {
            this.owner.grnList.progressDialog.dismiss();
        }
    }
}

/*
 * Posted when the purchase filter request fails at the network level; it closes the progress
 * dialog when it is present and still showing, and otherwise does nothing.
 */
package app.grn;

//runnable-dismiss progress dialog
public final class PurchaseFilterErrorDismissTask implements Runnable {
    public final PurchaseFilterCallback owner;

    public PurchaseFilterErrorDismissTask(PurchaseFilterCallback purchaseFilterCallback) {
        this.owner = purchaseFilterCallback;
    }

    @Override
    public final void run() {
        if (this.owner.grnList.progressDialog != null && this.owner.grnList.progressDialog.isShowing()) {
            this.owner.grnList.progressDialog.dismiss();
        }
    }
}

/*
 * Posted first on a successful vendor list response, so the progress dialog closes before the body
 * is read and parsed on the callback thread.
 */
package app.grn;

//runnable-hide progress
public final class VendorListProgressHideTask implements Runnable {
    public final VendorListCallback owner;

    public VendorListProgressHideTask(VendorListCallback vendorListCallback) {
        this.owner = vendorListCallback;
    }

    @Override
    public final void run() {
        if (this.owner.grnList.progressDialog != null && this.owner.grnList.progressDialog.isShowing()) {
            this.owner.grnList.progressDialog.dismiss();
        }
    }
}

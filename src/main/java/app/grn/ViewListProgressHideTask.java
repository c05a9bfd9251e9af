/*
 * Posted on a successful view list response before the body is read, closing the progress dialog
 * when it exists and is still showing.
 */
package app.grn;

//runnable-hide progress bar
public final class ViewListProgressHideTask implements Runnable {
    public final ViewListCallback owner;

    public ViewListProgressHideTask(ViewListCallback viewListCallback) {
        this.owner = viewListCallback;
    }

    @Override
    public final void run() {
        if (this.owner.grnList.progressDialog != null && this.owner.grnList.progressDialog.isShowing()) {
            this.owner.grnList.progressDialog.dismiss();
        }
    }
}

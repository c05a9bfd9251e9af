/*
 * Posted when the view list request fails at the network level; it closes the progress dialog only
 * if it exists and is currently showing.
 */
package app.grn;

//runnable-dismiss progress dialog
public final class ViewListErrorDismissTask implements Runnable {
    public final ViewListCallback owner;

    public ViewListErrorDismissTask(ViewListCallback viewListCallback) {
        this.owner = viewListCallback;
    }

    @Override
    public final void run() {
        if (this.owner.grnList.progressDialog != null && this.owner.grnList.progressDialog.isShowing()) {
            this.owner.grnList.progressDialog.dismiss();
        }
    }
}

/*
 * Posted on the UI thread by the vendor list callback, it closes the activity's loading dialog,
 * but only when one exists and is currently showing.
 */
package app.host;

//  Dismiss progress dialog
public final class CreatePoDismissDialogTask implements Runnable {
    public final CreatePoVendorListCallback owner;
    public CreatePoDismissDialogTask(CreatePoVendorListCallback owner) { this.owner = owner; }
    @Override public void run() {
        if (owner.activity.loadingDialog != null && owner.activity.loadingDialog.isShowing()) {
            owner.activity.loadingDialog.dismiss();
        }
    }
}

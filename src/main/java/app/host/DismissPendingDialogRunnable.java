/*
 * Closes the activity's loading dialog for a CreatePoVendorListCallback, and only when it exists
 * and is showing.
 */
package app.host;

public final class DismissPendingDialogRunnable implements Runnable {
    public final CreatePoVendorListCallback holder;
    public DismissPendingDialogRunnable(CreatePoVendorListCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        if (holder.activity.loadingDialog != null && holder.activity.loadingDialog.isShowing()) {
            holder.activity.loadingDialog.dismiss();
        }
    }
}

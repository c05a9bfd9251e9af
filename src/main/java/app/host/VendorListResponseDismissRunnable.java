/*
 * Runnable holding a VendorListCallback that dismisses its activity's loading dialog, but only
 * when that dialog exists and is showing.
 */
package app.host;

public final class VendorListResponseDismissRunnable implements Runnable {
    public final VendorListCallback holder;

    public VendorListResponseDismissRunnable(VendorListCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (holder.activity.loadingDialog != null && holder.activity.loadingDialog.isShowing()) {
            holder.activity.loadingDialog.dismiss();
        }
    }
}

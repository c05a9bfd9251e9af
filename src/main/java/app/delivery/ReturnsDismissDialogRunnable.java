/*
 * Dismisses the progressDialog, not a loadingDialog, of the owning DeliverCallback's activity, and
 * only when that dialog exists and is currently showing.
 */
package app.delivery;

import android.app.Dialog;

public final class ReturnsDismissDialogRunnable implements Runnable {
    public final DeliverCallback owner;

    public ReturnsDismissDialogRunnable(DeliverCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Dialog dialog = owner.activity.progressDialog;
        if (dialog != null) {
            if (dialog.isShowing()) {
                owner.activity.progressDialog.dismiss();
            }
        }

    }
}

/*
 * Posted by LoadTruckItemsCallback when the request fails at the transport level; closes the
 * activity's loadingDialog only if it is non-null and currently showing.
 */
package app.delivery;

import android.app.Dialog;

public final class LoadTruckDismissDialogRunnable implements Runnable {
    public final LoadTruckItemsCallback owner;

    public LoadTruckDismissDialogRunnable(LoadTruckItemsCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Dialog dialog = owner.activity.loadingDialog;
        if (dialog != null) {
            if (dialog.isShowing()) {
                owner.activity.loadingDialog.dismiss();
            }
        }

    }
}

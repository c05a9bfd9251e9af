/*
 * Posted by LoadTruckItemsCallback on a successful response, before parsing starts; dismisses the
 * activity's loadingDialog only when it exists and is showing, so a null dialog is skipped.
 */
package app.delivery;

import android.app.Dialog;

public final class LoadTruckDismissDialogOnSuccessRunnable implements Runnable {
    public final LoadTruckItemsCallback owner;

    public LoadTruckDismissDialogOnSuccessRunnable(LoadTruckItemsCallback owner) {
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

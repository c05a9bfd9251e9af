/*
 * Dismisses the AddStopCustomersCallback activity's loading dialog only when it is present and
 * showing, so repeated runs are harmless.
 */
package app.callbacks;

import android.app.Dialog;

public final class DismissPDialogRunnable implements Runnable {
    public final AddStopCustomersCallback owner;

    public DismissPDialogRunnable(AddStopCustomersCallback cb) { owner = cb; }
    @Override public void run() {
        Dialog loadingDialog = owner.activity.loadingDialog;
        if (loadingDialog != null && loadingDialog.isShowing()) owner.activity.loadingDialog.dismiss();
    }
}

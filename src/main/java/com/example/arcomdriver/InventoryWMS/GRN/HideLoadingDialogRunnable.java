/*
 * Closes the screen's progress dialog if it exists and is showing, and does nothing otherwise;
 * dialogs must be dismissed on the UI thread.
 */
package com.example.arcomdriver.InventoryWMS.GRN;

public final class HideLoadingDialogRunnable implements Runnable {
    public final Activity_GRNList.GrnListCallback owner;

    public HideLoadingDialogRunnable(Activity_GRNList.GrnListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.activity.progressDialog != null && owner.activity.progressDialog.isShowing()) {
            owner.activity.progressDialog.dismiss();
        }
    }
}

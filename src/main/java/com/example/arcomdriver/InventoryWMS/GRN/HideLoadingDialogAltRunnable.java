/*
 * Dismisses the owning screen's progress dialog; the null and isShowing checks make it a no-op
 * when the dialog was never created or is already hidden.
 */
package com.example.arcomdriver.InventoryWMS.GRN;

// Hides the loading dialog if it is showing
public final class HideLoadingDialogAltRunnable implements Runnable {
    public final Activity_GRNList.GrnListCallback owner;

    public HideLoadingDialogAltRunnable(Activity_GRNList.GrnListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.activity.progressDialog != null && owner.activity.progressDialog.isShowing()) {
            owner.activity.progressDialog.dismiss();
        }
    }
}

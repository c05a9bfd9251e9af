/*
 * Closes the list activity's loadingDialog through the AdjustmentListCallback, but only when it
 * exists and is showing. Nothing else on screen changes.
 */
package com.example.arcomdriver.InventoryWMS.InvAdjustment;

import android.app.Dialog;

public final class DismissLoadingDialogRunnable implements Runnable {
    public final Activity_InvAdjustmentList.AdjustmentListCallback parent;

    public DismissLoadingDialogRunnable(Activity_InvAdjustmentList.AdjustmentListCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        Dialog dialog = this.parent.activity.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            this.parent.activity.loadingDialog.dismiss();
        }
    }
}

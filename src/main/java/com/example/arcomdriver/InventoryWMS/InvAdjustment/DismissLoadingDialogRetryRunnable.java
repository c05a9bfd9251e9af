/*
 * Dismisses the loadingDialog of the AdjustmentListCallback's activity. It skips the call when the
 * dialog is null or not showing.
 */
package com.example.arcomdriver.InventoryWMS.InvAdjustment;

import android.app.Dialog;

public final class DismissLoadingDialogRetryRunnable implements Runnable {
    public final Activity_InvAdjustmentList.AdjustmentListCallback parent;

    public DismissLoadingDialogRetryRunnable(Activity_InvAdjustmentList.AdjustmentListCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        Dialog dialog = this.parent.activity.loadingDialog;
        // The null check comes first because the activity may not have created a loading dialog.
        if (dialog != null && dialog.isShowing()) {
            this.parent.activity.loadingDialog.dismiss();
        }
    }
}

package com.example.arcomdriver.InventoryWMS.InvAdjustment;

import android.app.Dialog;

/**
 * Closes the loading dialog only when it exists and is still visible.
 */
public final class DismissLoadingDialogEventRetryRunnable implements Runnable {
    public final Activity_InvAdjustmentList.ReasonsCallback parent;

    public DismissLoadingDialogEventRetryRunnable(Activity_InvAdjustmentList.ReasonsCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        Activity_InvAdjustmentList.ReasonsCallback holder = this.parent;
        Dialog dialog = holder.activity.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            holder.activity.loadingDialog.dismiss();
        }
    }
}

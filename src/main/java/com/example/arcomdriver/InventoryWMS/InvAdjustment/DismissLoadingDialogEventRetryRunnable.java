/*
 * Dismisses the activity's loadingDialog, reached through the ReasonsCallback. It does nothing
 * when the dialog is null or already hidden.
 */
package com.example.arcomdriver.InventoryWMS.InvAdjustment;

import android.app.Dialog;

public final class DismissLoadingDialogEventRetryRunnable implements Runnable {
    public final ReasonsCallback parent;

    public DismissLoadingDialogEventRetryRunnable(ReasonsCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        ReasonsCallback holder = this.parent;
        Dialog dialog = holder.activity.loadingDialog;
        // Checking for null first covers an activity whose loading dialog was never created.
        if (dialog != null && dialog.isShowing()) {
            holder.activity.loadingDialog.dismiss();
        }
    }
}

/*
 * Hides the activity's loading dialog when it exists and is showing, then tells orderAdapter its
 * data changed so the adjustment list redraws.
 */
package com.example.arcomdriver.InventoryWMS.InvAdjustment;

import android.app.Dialog;

public final class DismissLoadingAndRefreshRunnable implements Runnable {
    public final Activity_InvAdjustmentList.AdjustmentListCallback parent;

    public DismissLoadingAndRefreshRunnable(Activity_InvAdjustmentList.AdjustmentListCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        Dialog dialog = this.parent.activity.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            this.parent.activity.loadingDialog.dismiss();
        }
        // Runs whether or not a dialog was showing, so the list refresh never depends on the
        // dialog's state.
        this.parent.activity.orderAdapter.notifyDataSetChanged();
    }
}

/*
 * Dismisses the loadingDialog of the ReasonsCallback's activity, and only when that dialog exists
 * and is currently showing; otherwise run has no effect.
 */
package com.example.arcomdriver.InventoryWMS.InvAdjustment;

import android.app.Dialog;

public final class DismissLoadingDialogEventRunnable implements Runnable {
    public final ReasonsCallback parent;

    public DismissLoadingDialogEventRunnable(ReasonsCallback parent) {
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

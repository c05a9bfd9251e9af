/*
 * Dismisses the activity's progress dialog, doing nothing when the dialog is null or not showing,
 * so repeated or early runs are harmless.
 */
package com.example.arcomdriver.route;

import android.app.Dialog;

public final class DismissDialogTask implements Runnable {
    public final Activity_CreateInvoiceRoute.RequestCallback holder;

    public DismissDialogTask(Activity_CreateInvoiceRoute.RequestCallback holder) {
        this.holder = holder;
    }

    public void run() {
        Dialog dialog = holder.activity.mprogressDialog;
        if (dialog != null && dialog.isShowing()) {
            holder.activity.mprogressDialog.dismiss();
        }
    }
}

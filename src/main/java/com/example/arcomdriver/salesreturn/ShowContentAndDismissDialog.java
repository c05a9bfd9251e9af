/*
 * Runnable that makes the history activity's content layout visible and then closes its progress
 * dialog when one exists and is showing. It undoes the hiding done by ClearHistoryRunnable on the
 * same layout.
 */
package com.example.arcomdriver.salesreturn;

import android.app.Dialog;
import android.view.View;

/** Shows the content layout and dismisses the loading dialog. */
public final class ShowContentAndDismissDialog implements Runnable {
    public final ActivitySalesHistory.HistoryHolder owner;

    public ShowContentAndDismissDialog(ActivitySalesHistory.HistoryHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ActivitySalesHistory activity = this.owner.activity;
        activity.contentLayout.setVisibility(View.VISIBLE);
        // The null check lets this run when no dialog was ever created.
        Dialog dialog = this.owner.activity.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            this.owner.activity.progressDialog.dismiss();
        }
    }
}

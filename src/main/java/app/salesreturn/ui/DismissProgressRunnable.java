/*
 * SalesOrdersCallback posts this to the UI thread when the sales order request fails or is
 * rejected, to close the activity's progress dialog.
 */
package app.salesreturn.ui;

import android.app.Dialog;

public final class DismissProgressRunnable implements Runnable {
    public final SalesOrdersCallback callback;

    public DismissProgressRunnable(SalesOrdersCallback callback) {
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SalesOrdersCallback callback = this.callback;
        Dialog dialog = callback.activity.progressDialog;
        // The dialog may never have been created, or may already be closed.
        if (dialog != null && dialog.isShowing()) {
            callback.activity.progressDialog.dismiss();
        }
    }
}

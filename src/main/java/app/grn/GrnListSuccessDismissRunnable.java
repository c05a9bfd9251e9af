/*
 * Posted by GrnListPlannedOrdersCallback on a success status, before the body is parsed. It hides
 * the progress dialog if the dialog exists and is showing, and nothing else.
 */
package app.grn;

import android.app.Dialog;

public final class GrnListSuccessDismissRunnable implements Runnable {
    public final GrnListPlannedOrdersCallback callback;

    public GrnListSuccessDismissRunnable(GrnListPlannedOrdersCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        GrnListPlannedOrdersCallback callback = this.callback;
        Dialog progressDialog = callback.activity.progressDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            callback.activity.progressDialog.dismiss();
        }
    }
}

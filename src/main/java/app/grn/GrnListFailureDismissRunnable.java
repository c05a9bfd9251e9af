/*
 * Posted by GrnListPlannedOrdersCallback when the request ends without a response. Its one step
 * hides the activity's progress dialog, and only if that dialog exists and is showing.
 */
package app.grn;

import android.app.Dialog;

public final class GrnListFailureDismissRunnable implements Runnable {
    public final GrnListPlannedOrdersCallback callback;

    public GrnListFailureDismissRunnable(GrnListPlannedOrdersCallback callback) {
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

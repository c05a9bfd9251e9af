/*
 * Posted by PoDetailCallback when the request ends without a response. It only hides the
 * activity's progress dialog, and only if that dialog exists and is showing.
 */
package app.grn;

import android.app.Dialog;

public final class PoDetailFailureDismissRunnable implements Runnable {
    public final PoDetailCallback callback;

    public PoDetailFailureDismissRunnable(PoDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        PoDetailCallback callback = this.callback;
        Dialog progressDialog = callback.activity.progressDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            callback.activity.progressDialog.dismiss();
        }
    }
}

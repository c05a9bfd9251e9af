/*
 * Reaches the activity through the held GrnFilterCallback and hides its progress dialog if the
 * dialog exists and is showing; it does nothing else.
 */
package app.grn;

import android.app.Dialog;

public final class GrnDetailFailureDismissRunnable implements Runnable {
    public final GrnFilterCallback callback;

    public GrnDetailFailureDismissRunnable(GrnFilterCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        GrnFilterCallback callback = this.callback;
        Dialog progressDialog = callback.activity.progressDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            callback.activity.progressDialog.dismiss();
        }
    }
}

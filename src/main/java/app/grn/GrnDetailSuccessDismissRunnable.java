/*
 * Uses the held GrnFilterCallback only to reach its activity, then hides that activity's progress
 * dialog if present and showing; a second call finds it closed and does nothing.
 */
package app.grn;

import android.app.Dialog;

public final class GrnDetailSuccessDismissRunnable implements Runnable {
    public final GrnFilterCallback callback;

    public GrnDetailSuccessDismissRunnable(GrnFilterCallback callback) {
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

/*
 * Posted by PoDetailCallback on a success status, before the detail is parsed. It hides the
 * progress dialog if present and showing, so the populate step finds it closed.
 */
package app.grn;

import android.app.Dialog;

public final class PoDetailSuccessDismissRunnable implements Runnable {
    public final PoDetailCallback callback;

    public PoDetailSuccessDismissRunnable(PoDetailCallback callback) {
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

/*
 * Posted by GrnPoListCallback on a success status, ahead of the list parsing. It hides the
 * progress dialog if present and showing; a repeat call does nothing.
 */
package app.grn;

import android.app.Dialog;

public final class GrnPoListSuccessDismissRunnable implements Runnable {
    public final GrnPoListCallback callback;

    public GrnPoListSuccessDismissRunnable(GrnPoListCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        GrnPoListCallback callback = this.callback;
        Dialog progressDialog = callback.activity.progressDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            callback.activity.progressDialog.dismiss();
        }
    }
}

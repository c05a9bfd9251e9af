/*
 * Posted by GrnPoListCallback when no response arrives. Its only step hides the activity's
 * progress dialog, and only if that dialog exists and is showing.
 */
package app.grn;

import android.app.Dialog;

public final class GrnPoListFailureDismissRunnable implements Runnable {
    public final GrnPoListCallback callback;

    public GrnPoListFailureDismissRunnable(GrnPoListCallback callback) {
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

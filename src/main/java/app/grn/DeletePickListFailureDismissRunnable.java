/*
 * Posted when the delete request fails to produce a response. Its only step is to hide the
 * activity's progress dialog, and only if it exists and is still showing.
 */
package app.grn;

import android.app.Dialog;

public final class DeletePickListFailureDismissRunnable implements Runnable {
    public final DeletePickListCallback callback;

    public DeletePickListFailureDismissRunnable(DeletePickListCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        DeletePickListCallback callback = this.callback;
        Dialog progressDialog = callback.activity.progressDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            callback.activity.progressDialog.dismiss();
        }
    }
}

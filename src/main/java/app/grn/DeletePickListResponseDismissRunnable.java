/*
 * Posted first on any success status, before the body is parsed. It hides the activity's progress
 * dialog if that dialog is present and showing, so the runnables posted later find it already
 * closed.
 */
package app.grn;

import android.app.Dialog;

public final class DeletePickListResponseDismissRunnable implements Runnable {
    public final DeletePickListCallback callback;

    public DeletePickListResponseDismissRunnable(DeletePickListCallback callback) {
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

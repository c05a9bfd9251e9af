/*
 * Run after a reported deletion. It dismisses the dialog the callback holds, then hides the
 * activity's progress dialog only if that dialog exists and is showing, so running it after
 * another dismiss does no harm.
 */
package app.grn;

import android.app.Dialog;

public final class DeletePickListDeletedRunnable implements Runnable {
    public final DeletePickListCallback callback;

    public DeletePickListDeletedRunnable(DeletePickListCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        DeletePickListCallback callback = this.callback;
        callback.dialog.dismiss();
        Dialog progressDialog = callback.activity.progressDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            callback.activity.progressDialog.dismiss();
        }
    }
}

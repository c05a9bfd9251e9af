/*
 * Posted by DeletePickListCallback.onFailure to close Activity_PackList's loading dialog on the UI
 * thread after an I/O error.
 */
package app.pack.callback;

import android.app.Dialog;

public final class DeletePickListDismissOnFailure implements Runnable {
    public final DeletePickListCallback callback;

    public DeletePickListDismissOnFailure(DeletePickListCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        Dialog dialog = callback.activity.loadingDialog;
        // Both checks make a run with no dialog, or a hidden one, do nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

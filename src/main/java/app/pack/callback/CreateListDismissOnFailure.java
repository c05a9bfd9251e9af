/*
 * Posted by PickStatusCallback.onFailure to close CreatePackList's loading dialog on the UI thread
 * after the pick-status request fails with an I/O error.
 */
package app.pack.callback;

import android.app.Dialog;

public final class CreateListDismissOnFailure implements Runnable {
    public final PickStatusCallback callback;

    public CreateListDismissOnFailure(PickStatusCallback callback) {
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

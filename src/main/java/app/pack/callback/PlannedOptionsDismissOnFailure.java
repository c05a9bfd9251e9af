/*
 * Posted by PlannedOptionsCallback.onFailure to close CreatePackList's loading dialog on the UI
 * thread after an I/O error.
 */
package app.pack.callback;

import android.app.Dialog;

public final class PlannedOptionsDismissOnFailure implements Runnable {
    public final PlannedOptionsCallback callback;

    public PlannedOptionsDismissOnFailure(PlannedOptionsCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        Dialog dialog = callback.activity.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            // Both checks make a run with no dialog, or a hidden one, do nothing.
            dialog.dismiss();
        }
    }
}

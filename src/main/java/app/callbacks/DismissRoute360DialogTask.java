/*
 * When run, closes the loadingDialog of the activity held by the cancel-route callback, and does
 * nothing if that dialog is null or already hidden.
 */
package app.callbacks;

import android.app.Dialog;

// Type: Runnable - Route360 error handling
public final class DismissRoute360DialogTask implements Runnable {
    public final Route360CancelRouteCallback holder;

    public DismissRoute360DialogTask(Route360CancelRouteCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        Route360CancelRouteCallback h = holder;
        Dialog dialog = h.activity.loadingDialog;
        // Both checks guard dismiss, so repeated runs are harmless.
        if (dialog != null && dialog.isShowing()) {
            h.activity.loadingDialog.dismiss();
        }
    }
}

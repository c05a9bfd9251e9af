/*
 * Reaches both the dialog and the toast's context through the activity of the RouteLoadingCallback
 * it was built with.
 */
package app.callbacks;

import android.app.Dialog;
import android.widget.Toast;

/**
 * Closes the loading dialog and shows the server error toast.
 */
public final class Route360ErrorRunnable implements Runnable {
    public final RouteLoadingCallback owner;

    public Route360ErrorRunnable(RouteLoadingCallback routeLoadingCallback) {
        this.owner = routeLoadingCallback;
    }

    @Override
    public final void run() {
        RouteLoadingCallback routeLoadingCallback = this.owner;
        Dialog dialog = routeLoadingCallback.activity.loadingDialog;
        // A null or already hidden dialog is skipped, and the toast is shown either way.
        if (dialog != null && dialog.isShowing()) {
            routeLoadingCallback.activity.loadingDialog.dismiss();
        }
        Toast.makeText(routeLoadingCallback.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}

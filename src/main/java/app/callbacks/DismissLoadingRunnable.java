/*
 * Closes the loading dialog on the route of the RouteFetchCallback it was built with. A null or
 * already hidden dialog is left alone, so running it twice has no effect.
 */
package app.callbacks;

import android.app.Dialog;

public final class DismissLoadingRunnable implements Runnable {
    public final RouteFetchCallback owner;

    public DismissLoadingRunnable(RouteFetchCallback routeFetchCallback) {
        this.owner = routeFetchCallback;
    }

    @Override
    public final void run() {
        RouteFetchCallback callback = this.owner;
        Dialog dialog = callback.route.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            callback.route.loadingDialog.dismiss();
        }
    }
}

/*
 * When run, closes the loadingDialog of the route screen held by the products callback, and skips
 * the call when it is null or not showing.
 */
package app.callbacks;

import android.app.Dialog;

// Type: Runnable - Route360 error handling
public final class DismissRouteProductsDialogTask implements Runnable {
    public final RouteProductsCallback holder;

    public DismissRouteProductsDialogTask(RouteProductsCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        RouteProductsCallback h = holder;
        Dialog dialog = h.route.loadingDialog;
        // Both checks guard dismiss, so a second run does nothing.
        if (dialog != null && dialog.isShowing()) {
            h.route.loadingDialog.dismiss();
        }
    }
}

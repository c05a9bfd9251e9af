/*
 * Closes the progress dialog of the activity held by the given RouteProductsCallback when that
 * dialog is open, and does nothing otherwise.
 */
package com.example.arcomdriver.route;

import android.app.Dialog;

public final class RouteProductsFailureTask implements Runnable {
    public final RouteProductsCallback routeHolder;

    public RouteProductsFailureTask(RouteProductsCallback routeProductsCallback) {
        this.routeHolder = routeProductsCallback;
    }

    @Override
    public void run() {
        RouteProductsCallback routeproductsCallback = routeHolder;
        // The dialog is read from the activity when the task runs, not when it is built.
        Dialog dialog = routeproductsCallback.activity.progressDialog;
        // The null check covers a dialog that was never created; isShowing avoids dismissing an
        // already closed dialog.
        if (dialog != null && dialog.isShowing()) {
            routeproductsCallback.activity.progressDialog.dismiss();
        }
    }
}

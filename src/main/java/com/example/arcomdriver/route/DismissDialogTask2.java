package com.example.arcomdriver.route;

import android.app.Dialog;

public final class DismissDialogTask2 implements Runnable {
    public final Activity_GenerateInvoiceRoute.RouteProductsCallback routeHolder;

    public DismissDialogTask2(Activity_GenerateInvoiceRoute.RouteProductsCallback routeProductsCallback) {
        this.routeHolder = routeProductsCallback;
    }

    @Override
    public void run() {
        Activity_GenerateInvoiceRoute.RouteProductsCallback routeproductsCallback = routeHolder;
        Dialog dialog = routeproductsCallback.activity.progressDialog;
        // The null check covers a dialog that was never created; isShowing avoids dismissing an
        // already closed dialog.
        if (dialog != null && dialog.isShowing()) {
            routeproductsCallback.activity.progressDialog.dismiss();
        }
    }
}

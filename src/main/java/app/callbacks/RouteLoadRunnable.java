/*
 * Sets up the route-loading buttons from two flags and the activity's loadMode, and calls
 * Activity_RouteLoading.loadProducts for each product case that applies.
 */
package app.callbacks;

import android.view.View;

import com.example.arcomdriver.route.Activity_RouteLoading;

public final class RouteLoadRunnable implements Runnable {
    public final RouteLoadingDraftedOrdersCallback callback;
    public final boolean showProducts;
    public final boolean showOrders;

    public RouteLoadRunnable(RouteLoadingDraftedOrdersCallback callback, boolean showProducts, boolean showOrders) {
        this.callback = callback;
        this.showProducts = showProducts;
        this.showOrders = showOrders;
    }

    @Override
    public final void run() {
        System.out.println("is load via product");
        RouteLoadingDraftedOrdersCallback callback = this.callback;
        // When showProducts is true, the products button is shown and products load once here; the
        // loadMode check at the end can load them a second time.
        if (showProducts) {
            callback.activity.viaProductsButton.setVisibility(View.VISIBLE);
            Activity_RouteLoading.loadProducts(callback.activity);
        }
        if (!showProducts && !showOrders) {
            callback.activity.viaOrderButton.setVisibility(View.GONE);
            callback.activity.viaPreviewButton.setVisibility(View.GONE);
        }
        // When both flags are false, the buttons are hidden by the block above and again here,
        // then products load and the products button is clicked. Example: false, false with
        // loadMode "product" calls loadProducts twice and performClick twice.
        if (!showProducts && !showOrders) {
            Activity_RouteLoading.loadProducts(callback.activity);
            callback.activity.viaOrderButton.setVisibility(View.GONE);
            callback.activity.viaPreviewButton.setVisibility(View.GONE);
            callback.activity.viaProductsButton.performClick();
        }
        if (callback.activity.loadMode.equals("product")) {
            Activity_RouteLoading.loadProducts(callback.activity);
            callback.activity.viaOrderButton.setVisibility(View.GONE);
            callback.activity.viaPreviewButton.setVisibility(View.GONE);
            callback.activity.viaProductsButton.performClick();
        }
    }
}

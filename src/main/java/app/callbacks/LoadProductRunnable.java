/*
 * Sets up product loading on the owner route-loading activity according to its load mode. In
 * "product" or "both" mode it shows the product button and requests warehouse products with the
 * activity token, and the reply goes to RouteLoadingWmsProductsCallback. Any other mode hides the
 * button. In "product" mode alone it also hides save and reload and clicks the product button at
 * once.
 */
package app.callbacks;

import android.view.View;

import app.sync.ApiRequests;
import app.sync.ApiUrls;

import java.io.IOException;

public final class LoadProductRunnable implements Runnable {

    public final RouteLoadingHandler owner;


    public LoadProductRunnable(RouteLoadingHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        System.out.println("is load via product");
        // loadMode must be non-null, because equals is called on it directly.
        if (this.owner.activity.loadMode.equals("product") || this.owner.activity.loadMode.equals("both")) {
            this.owner.activity.productButton.setVisibility(View.VISIBLE);
            try {
                ApiRequests.getInstance().getWithToken(ApiUrls.manualRouteWarehouseProductsUrl, this.owner.activity.token, new RouteLoadingWmsProductsCallback(this.owner.activity));
            } catch (IOException e) {
                // A failed send is only printed, and the product button stays visible.
                e.printStackTrace();
            }
        } else {
            this.owner.activity.productButton.setVisibility(View.GONE);
        }

        // The product button was already made visible above in this mode, so the click reaches a
        // shown button.
        if (this.owner.activity.loadMode.equals("product")) {
            this.owner.activity.saveButton.setVisibility(View.GONE);
            this.owner.activity.reloadButton.setVisibility(View.GONE);
            this.owner.activity.productButton.performClick();
        }
    }

}

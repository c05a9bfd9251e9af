/*
 * Sets up the loading-mode buttons of the new-location activity from its loadMode string and, when
 * products are to be loaded, starts the warehouse product request.
 */
package app.callbacks;

import android.view.View;

import app.sync.ApiRequests;
import app.sync.ApiUrls;
import com.example.arcomdriver.route.Activity_RouteLoading_NewLocation;

import java.io.IOException;

public final class RouteLoadNewLocationRunnable implements Runnable {
    public final RouteLoadNewLocationHolder holder;

    public RouteLoadNewLocationRunnable(RouteLoadNewLocationHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        System.out.println("is load via product");
        RouteLoadNewLocationHolder holder = this.holder;
        Activity_RouteLoading_NewLocation activity = holder.activity;
        // The modes "product" and "both" show the products button and fetch warehouse products
        // with the user token, and NewLocationLoadingCallback receives the result. Any other mode
        // hides that button and sends no request. loadMode must not be null, or equals throws.
        if (holder.activity.loadMode.equals("product") || holder.activity.loadMode.equals("both")) {
            holder.activity.viaProductsButton.setVisibility(View.VISIBLE);
            try {
                ApiRequests api = ApiRequests.getInstance();
                String str = activity.userToken;
                NewLocationLoadingCallback callback2 = new NewLocationLoadingCallback(activity);
                api.getWithToken(ApiUrls.manualRouteWarehouseProductsUrl, str, callback2);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            holder.activity.viaProductsButton.setVisibility(View.GONE);
        }
        // In "product" mode the order and preview buttons are hidden and the products button is
        // clicked in code, so its click handler runs at once.
        if (holder.activity.loadMode.equals("product")) {
            holder.activity.viaOrderButton.setVisibility(View.GONE);
            holder.activity.viaPreviewButton.setVisibility(View.GONE);
            holder.activity.viaProductsButton.performClick();
        }
    }
}

/*
 * Handles the pull-to-refresh gesture. It shows the loading dialog, starts a "ProductRefresh" sync
 * through AppUtils, and schedules RefreshDoneRunnable to reload the list. It also resends the same
 * KPI request that onCreate sends, so the counts are refreshed too.
 */
package com.example.arcomdriver.products;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import android.os.Handler;

import java.io.IOException;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import app.product.callbacks.ProductKpiCallback;
import app.sync.ApiRequests;
import app.sync.AppUtils;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final Activity_ProductHistory history;

    public RefreshListener(Activity_ProductHistory history) {
        this.history = history;
    }

    @Override
    public void onRefresh() {
        // Timestamp in the same pattern onCreate uses; it is passed to startSync.
        String dateString = androidx.activity.ScreenUtils.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", new Date());
        // The dialog is shown before startSync, which receives it along with the timestamp.
        history.loadingDialog.show();
        AppUtils.getInstance().startSync(history, "ProductRefresh", history.loadingDialog, dateString);
        // Fixed 6000 ms wait, not tied to startSync completing; the reload then uses whatever
        // statusFilter is current at that time.
        new Handler().postDelayed(new RefreshDoneRunnable(RefreshListener.this), 6000);

        // Same body, URL and callback as the first KPI request. Failures are only printed.
        try {
            JSONObject jsonBody = new JSONObject();
            String screenId = "YOUR_SCREEN_ID";
            String ownerId = "YOUR_OWNER_ID";
            jsonBody.put("screenid", screenId);
            jsonBody.put("ownerid", ownerId);
            final String requestBody = jsonBody.toString();
            String apiUrl = "https://api.orders.example/orderapi/api/v1/order/product/filterkpi";
            try {
                ApiRequests.getInstance().postJsonWithToken(apiUrl, requestBody.toString(), history.authToken, new ProductKpiCallback(history));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Starts the warehouse KPI request. It shows or hides the loading view, adds the displayed
 * warehouses to allWarehouses, and builds a body with fixed screen and section ids. It then shows
 * the progress dialog and posts the body with the activity's access token, handing the reply to a
 * new WarehouseCallback.
 */
package com.example.arcomdriver.InventoryWMS.Warehouses;

import android.view.View;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.warehouse.callbacks.WarehouseCallback;
import app.sync.ApiRequests;

public final class FetchWarehouseKpiTask implements Runnable {
    @Override
    public final void run() {
        // An empty displayed list keeps the loading view visible; any entry hides it.
        if (callback.activity.displayedWarehouses.size() == 0) {
            callback.activity.loadingView.setVisibility(View.VISIBLE);
        } else {
            callback.activity.loadingView.setVisibility(View.GONE);
        }
        // addAll appends, so each run adds the displayed entries to allWarehouses again.
        callback.activity.allWarehouses.addAll(callback.activity.displayedWarehouses);
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("screenid", "13F0B187-EA4B-4618-BB8A-D656C352A2D5");
            jSONObject.put("sectionid", "1B481191-216F-4485-9D4F-940A0F799C0D");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        // Unlike the dismiss tasks, this line does not check progressDialog for null, so the
        // dialog must already exist.
        callback.activity.progressDialog.show();
        try {
            ApiRequests.getInstance().postJsonWithToken("https://api.dispatch.example/coreapi/api/v1/order/warehouse/filterkpi", jSONObject.toString(), Activity_WarehouseList.accessToken, new WarehouseCallback(callback.activity));
        } catch (IOException e2) {
            e2.printStackTrace();
        }
    }

    public final Activity_WarehouseList.WarehouseKpiCallback callback;

    public FetchWarehouseKpiTask(Activity_WarehouseList.WarehouseKpiCallback warehouseKpiCallback) {
        this.callback = warehouseKpiCallback;
    }
}

/*
 * Reads a KPI reply held as a JSON array string and copies the "count" of its first three entries
 * into the three order count views. It then, on the UI thread, sets the loading view and adds the
 * displayed warehouses to allWarehouses, as FetchWarehouseKpiTask does before the request.
 */
package com.example.arcomdriver.InventoryWMS.Warehouses;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.warehouse.callbacks.WarehouseCallback;

public final class KpiCountParser implements Runnable {
    public final String json;
    public final WarehouseCallback callback;

    public KpiCountParser(WarehouseCallback warehouseCallback, String str) {
        this.callback = warehouseCallback;
        this.json = str;
    }

    @Override
    public final void run() {
        try {
            JSONArray jSONArray = new JSONArray(this.json);
            int length = jSONArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                // The position decides the view: for [{"count":"5"},{"count":"3"},{"count":"2"}]
                // the views show 5, 3 and 2. Entries past the third are ignored, and a shorter
                // array leaves the remaining views unchanged.
                if (i == 0) {
                    this.callback.list.OrderTotal_tv.setText(jSONObject.getString("count"));
                }
                if (i == 1) {
                    this.callback.list.OrderFulfilled_tv.setText(jSONObject.getString("count"));
                }
                if (i == 2) {
                    this.callback.list.OrderYettoful_tv.setText(jSONObject.getString("count"));
                }
            }
            callback.list.runOnUiThread(new Runnable() {
                public void run() {
                    if (callback.list.displayedWarehouses.size() == 0) {
                        callback.list.loadingView.setVisibility(View.VISIBLE);
                    } else {
                        callback.list.loadingView.setVisibility(View.GONE);
                    }
                    callback.list.allWarehouses.addAll(callback.list.displayedWarehouses);
                }
            });
        } catch (JSONException e) {
            // A string that is not an array, or an entry with no "count", stops the loop here.
            // Views already set keep their new text, and the UI-thread step is skipped.
            e.printStackTrace();
        }
    }
}

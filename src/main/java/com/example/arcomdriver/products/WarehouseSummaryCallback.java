/*
 * Handles the stock summary response for the pricing tab. The "data" array is parsed and a clear
 * of the summary list is queued on the UI thread. That is followed by one AddWarehouseSummaryTask
 * for each entry, or by a single ShowSummaryEmptyTask, and all of them run in the order posted.
 * Error statuses and network failures leave the tab unchanged.
 */
package com.example.arcomdriver.products;

import android.app.Activity;

import java.io.IOException;

import http.HttpResponse;
import http.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WarehouseSummaryCallback implements ResponseCallback {
    public final ActivityProductDetails.PricingFragment parent;

    public WarehouseSummaryCallback(ActivityProductDetails.PricingFragment parent) {
        this.parent = parent;
    }

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        ActivityProductDetails.PricingFragment tab = this.parent;
        if (response.isSuccessful()) {
            String responseData = response.body.string();
            try {
                JSONObject json = new JSONObject(responseData);
                // Unlike the stock response, "data" here is itself the array; a response whose
                // data is an object throws JSONException, and nothing is posted.
                JSONArray jsonArray = json.getJSONArray("data");
                // Clears old rows so a repeated response does not duplicate them; this runs on
                // the UI thread, where the adapter reads them.
                if (tab.getActivity() != null) {
                    tab.requireActivity().runOnUiThread(() -> {
                        if (tab.stockItems.size() > 0) {
                            tab.stockItems.clear();
                            tab.stockAdapter.notifyDataSetChanged();
                        }
                    });
                }
                // A two-entry array queues the clear and then two add tasks, so once they have run
                // the list holds those two rows.
                if (jsonArray.length() > 0) {
                    for (int z = 0; z < jsonArray.length(); z++) {
                        JSONObject object = jsonArray.getJSONObject(z);
                        String warehouseName = object.getString("warehousename");
                        String description = object.getString("description");
                        String stockCalculated = object.getString("stockcalculated");
                        // The host is looked up again for each entry, so rows stop being posted
                        // once the fragment detaches.
                        Activity activity = tab.getActivity();
                        if (activity != null) {
                            tab.requireActivity().runOnUiThread(new AddWarehouseSummaryTask(this, warehouseName, stockCalculated, description));
                        }
                    }
                } else {
                    Activity activity = tab.getActivity();
                    if (activity != null) {
                        tab.requireActivity().runOnUiThread(new ShowSummaryEmptyTask(this));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onFailure(IOException e) {
    }
}

/*
 * Handles the product stock response for the pricing tab. It parses the "data" object and queues a
 * task with the four stock totals. It then queues a clear of the warehouse list, followed by one
 * AddWarehouseStockTask for each warehouse entry, or by a ShowStockEmptyTask when there are none.
 * All these tasks go through runOnUiThread in the order queued, so the list is emptied before the
 * new rows arrive. Error statuses and network failures change nothing on screen.
 */
package com.example.arcomdriver.products;

import android.app.Activity;

import java.io.IOException;

import http.HttpResponse;
import http.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WarehouseStockCallback implements ResponseCallback {
    public final ActivityProductDetails.PricingFragment parent;

    public WarehouseStockCallback(ActivityProductDetails.PricingFragment parent) {
        this.parent = parent;
    }

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        ActivityProductDetails.PricingFragment tab = this.parent;
        if (response.isSuccessful()) {
            String responseData = response.body.string();
            try {
                JSONObject json = new JSONObject(responseData);
                JSONObject data = json.getJSONObject("data");
                // Values are not used, but a missing key aborts parsing
                data.getString("productname");
                data.getString("description");
                data.getString("upccode");
                data.getString("price");
                data.getString("productimage");
                // The four totals are read as text and handed to ShowStockTotalsTask unformatted.
                String committedTotal = data.getString("committed");
                String availableTotal = data.getString("available");
                String quantityOnHand = data.getString("quantityonhand");
                String onTruckStockTotal = data.getString("ontruckstock");
                // The totals are posted before the warehouse array is read, so they still appear
                // if that array is missing and parsing stops.
                if (tab.getActivity() != null) {
                    tab.requireActivity().runOnUiThread(new ShowStockTotalsTask(this, quantityOnHand, committedTotal, availableTotal, onTruckStockTotal));
                }
                JSONArray jsonArray = data.getJSONArray("warehouseproductstock");
                // The list is cleared on the UI thread, where its adapter reads it; rows added by
                // earlier tasks are dropped before the new ones queued below are added.
                if (tab.getActivity() != null) {
                    tab.requireActivity().runOnUiThread(() -> {
                        if (tab.warehouseItems.size() > 0) {
                            tab.warehouseItems.clear();
                            tab.warehouseAdapter.notifyDataSetChanged();
                        }
                    });
                }
                // For example, three entries give one clear task and three add tasks, while zero
                // entries give the clear task and then the empty-state task.
                if (jsonArray.length() > 0) {
                    for (int z = 0; z < jsonArray.length(); z++) {
                        JSONObject object = jsonArray.getJSONObject(z);
                        // An entry missing any of these six keys throws, so rows already queued
                        // stay and the remaining entries are skipped.
                        String onHand = object.getString("onhand");
                        String committed = object.getString("committed");
                        String available = object.getString("available");
                        String locationTypeId = object.getString("locationtypeid");
                        String warehouseNumber = object.getString("warehousenumber");
                        String onTruckStock = object.getString("ontruckstock");
                        // Each post checks getActivity again, so a tab that detaches partway
                        // through stops receiving rows from that point on.
                        Activity activity = tab.getActivity();
                        if (activity != null) {
                            tab.requireActivity().runOnUiThread(new AddWarehouseStockTask(this, locationTypeId, warehouseNumber, onHand, committed, available, onTruckStock));
                        }
                    }
                } else {
                    Activity activity = tab.getActivity();
                    if (activity != null) {
                        tab.requireActivity().runOnUiThread(new ShowStockEmptyTask(this));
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

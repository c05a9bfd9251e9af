/*
 * Handles the order's shipping-info response. On success it reads
 * data.orderShipInfoQueryResponses. If that array has entries, it stores the first entry's id in
 * the static shipmentId and posts ProductHistoryOptionsRunnable with the display fields. An empty
 * array posts ShippingEmptyUpdater instead. Unsuccessful responses, transport failures and JSON
 * errors post nothing.
 */
package com.example.arcomdriver.order;

import java.io.IOException;

import android.app.Activity;

import http.HttpResponse;
import http.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ShippingInfoCallback implements ResponseCallback {
    public final ActivityOrdersDetails.DetailsHolder fragment;

    public ShippingInfoCallback(ActivityOrdersDetails.DetailsHolder detailsHolder) {
        this.fragment = detailsHolder;
    }

    @Override
    public void onResponse(HttpResponse httpResponse) throws IOException {
        if (httpResponse.isSuccessful()) {
            String response = httpResponse.body.string();

            try {
                JSONObject jsonObject = new JSONObject(response);
                // getJSONObject and getJSONArray throw if data or the array is missing, so a
                // malformed body ends in the catch below with neither update posted.
                JSONObject dataObject = jsonObject.getJSONObject("data");
                JSONArray jsonArray = dataObject.getJSONArray("orderShipInfoQueryResponses");
                int count = jsonArray.length();
                Runnable runnable;
                if (count > 0) {
                    // Only the first shipment is used; any further entries are ignored.
                    JSONObject shipInfo = jsonArray.getJSONObject(0);
                    String number = shipInfo.getString("number");
                    // shipmentId is set here on the response thread, even if the fragment is
                    // detached and no UI update follows.
                    ActivityOrdersDetails.shipmentId = shipInfo.getString("id");
                    String date = shipInfo.getString("date");
                    String shipMethod = shipInfo.getString("shipmethod");
                    String trackingNumber = shipInfo.getString("trackingnumber");
                    String trackingUrl = shipInfo.getString("trackingurl");
                    // Each getString throws if its key is absent, so all seven keys must be
                    // present for the shipment to be shown.
                    String statusName = shipInfo.getString("statusname");
                    // Both branches post only while the fragment is still attached.
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new ProductHistoryOptionsRunnable(this, date, number, trackingNumber, trackingUrl, shipMethod, statusName));
                    }


                } else if (fragment.getActivity() != null) {
                    fragment.requireActivity().runOnUiThread(new ShippingEmptyUpdater(this));
                }
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * A transport failure changes neither the shipping section nor the empty view.
     */
    @Override
    public void onFailure(IOException exception) {
    }
}

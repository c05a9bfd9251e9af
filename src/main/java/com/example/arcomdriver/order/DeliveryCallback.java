/*
 * Handles the response to a delivery lookup for an order's details screen. It stores the delivery
 * date, shipment id and total in static fields of ActivityOrdersDetails, then posts UI runnables
 * that fill the delivery section and show each delivery image. Every view change goes through
 * runOnUiThread on the fragment's activity, and most posts are skipped once the fragment has no
 * activity. An unsuccessful status or a network failure falls back to ShowDetailsRunnable.
 */
package com.example.arcomdriver.order;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DeliveryCallback implements okhttp3.Callback {

    public final ActivityOrdersDetails.DetailsFragment fragment;

    public DeliveryCallback(ActivityOrdersDetails.DetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            // The dialog is dismissed before parsing, so it is gone even if the body turns out to
            // be malformed and the JSONException path below is taken.
            fragment.requireActivity().runOnUiThread(new DialogDismisser());
            String responsebody = response.body().string();

            try {
                JSONObject jsonObject = new JSONObject(responsebody).getJSONObject("data");
                System.out.println("jsonObjectDelivery---" + jsonObject.toString());
                ActivityOrdersDetails.deliveryDate = jsonObject.getString("shipmentdeliverdatetime");
                String deliveredusername = jsonObject.getString("deliveredusername");
                String deliverednotes = jsonObject.getString("deliverednotes");
                ActivityOrdersDetails.customerIds = jsonObject.getString("shipmentid");
                ActivityOrdersDetails.deliveryTotalAmount = jsonObject.getString("totalamount");

                String status = jsonObject.getString("status");
                JSONArray deliveryimages = jsonObject.getJSONArray("deliveryimg");

                // When shipmentid comes back as the literal text null, the list and detail
                // runnables are skipped, but images are still processed below.
                if (!ActivityOrdersDetails.customerIds.equals("null")) {
                    if (fragment.getActivity() != null) {
                        fragment.requireActivity().runOnUiThread(new ResetListVisibility(this));
                    }

                    if (fragment.getActivity() != null) {
                        fragment.requireActivity().runOnUiThread(new UpdateDetailsRunnable(this, deliverednotes, deliveredusername));
                    }
                }

                if (deliveryimages.length() > 0) {
                    for (int i = 0; i < deliveryimages.length(); i++) {
                        JSONObject jsonOb = deliveryimages.getJSONObject(i);

                        String name = jsonOb.getString("productimage");
                        String type = jsonOb.getString("assettypename");

                        if (fragment.getActivity() != null) {
                            // One ShowImageRunnable is posted per image, each given the whole
                            // array so the grid can size its columns to the full count.
                            fragment.requireActivity().runOnUiThread(new ShowImageRunnable(this, type, name, deliveryimages));
                        }
                    }
                } else {
                    // With no images, the loading indicator is hidden here instead.
                    fragment.requireActivity().runOnUiThread(new HideLoadingRunnable(this));
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        } else {
            response.close();
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new ShowDetailsRunnable(this));
            }
        }
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException exception) {
        // On network failure this runs the details runnable while the fragment is still
        // attached.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new ShowDetailsRunnable(this));
        }
    }
}

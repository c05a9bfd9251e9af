/*
 * Handles the product detail response for the summary tab. On success it hides the progress
 * indicator, reads the product fields from the "data" object and queues a ProductInfoUpdater on
 * the UI thread to show them. On an error status or a network failure it only hides the progress
 * indicator. Each posting first checks that the fragment still has an activity, so a response that
 * arrives after the fragment detached changes no views.
 */
package com.example.arcomdriver.products;

import android.app.Activity;

import java.io.IOException;

import http.HttpResponse;
import http.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProductInfoCallback implements ResponseCallback {
    public final ActivityProductDetails.SummaryFragment activity;

    public ProductInfoCallback(ActivityProductDetails.SummaryFragment activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        if (response.isSuccessful()) {
            // The body is read before anything else, so it is consumed even when the fragment has
            // already detached.
            String responseData = response.body.string();
            Activity activity = this.activity.getActivity();
            if (activity != null) {
                // Progress is hidden as soon as a successful response arrives, before parsing, so
                // it also goes away if parsing fails.
                this.activity.requireActivity().runOnUiThread(new RefreshSessionOnSuccessTask());
            }
            try {
                JSONObject json = new JSONObject(responseData);
                JSONObject jsonObject = json.getJSONObject("data");
                // Every key is read with getString, so a missing key throws JSONException, skips
                // the update and leaves only the stack trace.
                String productNumber = jsonObject.getString("productnumber");
                String productName = jsonObject.getString("productname");
                String description = jsonObject.getString("description");
                String typeName = jsonObject.getString("typename");
                String brandName = jsonObject.getString("brandname");
                String upcCode = jsonObject.getString("upccode");
                String status = jsonObject.getString("status");
                String vendorName = jsonObject.getString("vendorname");
                String className = jsonObject.getString("classname");
                String imagePath = jsonObject.getString("productimage");
                String price = jsonObject.getString("price");
                JSONArray priceArray = jsonObject.getJSONArray("productprice");
                // vendorCost stays "0" when productprice is empty; otherwise the first entry's
                // vendorcost is used and any later entries are ignored.
                String vendorCost = "0";
                if (priceArray.length() > 0) {
                    JSONObject priceObject = priceArray.getJSONObject(0);
                    vendorCost = priceObject.getString("vendorcost");
                }
                // The fragment may have detached while parsing, so the host is checked again.
                Activity host = this.activity.getActivity();
                if (host != null) {
                    host.runOnUiThread(new ProductInfoUpdater(this, status, productNumber, productName, upcCode, className, vendorName, typeName, description, brandName, vendorCost, price, imagePath));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // The unread body is closed here, since only the success path consumes it.
            response.body.close();
            if (this.activity.getActivity() != null) {
                this.activity.requireActivity().runOnUiThread(new RefreshSessionOnFailureTask());
            }
        }
    }

    @Override
    public final void onFailure(IOException e) {
        Activity activity = this.activity.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new RefreshSessionOnFailureTask());
        }
    }
}

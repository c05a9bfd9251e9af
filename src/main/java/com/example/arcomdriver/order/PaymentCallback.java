/*
 * Handles the HTTP response for an order's payments and drives the payment fragment's views from
 * it. A successful body is parsed as a JSON array. When the array has entries, the table is shown
 * and the first entry's fields go to an OrderHistoryUpdater; an empty array runs a
 * ViewVisibilityUpdater instead. A transport failure runs HideTableRunnable. Every UI step is
 * posted to the fragment's activity thread, and only while getActivity is non-null.
 */
package com.example.arcomdriver.order;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentCallback implements okhttp3.Callback {
    public final ActivityOrdersDetails.PaymentFragment fragment;

    public PaymentCallback(ActivityOrdersDetails.PaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        // A status outside 200–299 does nothing at all, so the views keep their previous state.
        if (response.isSuccessful()) {
            String responseData = response.body().string();

            try {
                JSONArray paymentArray = new JSONArray(responseData);
                int paymentData = paymentArray.length();

                androidx.fragment.app.Fragment paymentFragment = fragment;
                if (paymentData > 0) {
                    if (paymentFragment.getActivity() != null) {
                        // The table is shown before the fields are read. If a key is missing, the
                        // JSONException is logged after this post, and the table can appear
                        // without the OrderHistoryUpdater step.
                        paymentFragment.requireActivity().runOnUiThread(new ShowTableRunnable(this));
                    }
                    // Only the first array element is read, so an array of three payments shows
                    // the first one's values.
                    JSONObject object = paymentArray.getJSONObject(0);
                    String payable = object.getString("payable");
                    String paid = object.getString("paid");
                    String due = object.getString("due");
                    String paymentdate = object.getString("paymentdate");
                    String paymentmethod = object.getString("paymentmethod");
                    String ordernumber_payment = object.getString("ordernumber");
                    String paymentcollectedbyname = object.getString("paymentcollectedbyname");

                    if (paymentFragment.getActivity() != null) {
                        paymentFragment.requireActivity().runOnUiThread(new OrderHistoryUpdater(this, paymentdate, paymentcollectedbyname, payable, paid, due, paymentmethod));
                    }
                } else {
                    if (paymentFragment.getActivity() != null) {
                        // An empty array, for example "[]", takes this branch and never shows the
                        // table.
                        paymentFragment.requireActivity().runOnUiThread(new ViewVisibilityUpdater(this));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        // Like the success path, this posts only while the fragment is still attached.
        if (fragment.getActivity() != null) {
            fragment.requireActivity().runOnUiThread(new HideTableRunnable(this));
        }
    }
}

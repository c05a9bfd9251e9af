/*
 * Fetches one price rule's products by its id, using the token held statically on
 * ActivityCustomerPricingInfo. Items are parsed off the UI thread, and each is posted to the UI
 * thread to join the tab's list. The loaders are reset through the NotesPanelHolder callback,
 * which reaches the fragment via its owner. If the fragment has lost its activity, the answer is
 * dropped. A failed request only resets the loaders.
 */
package com.example.arcomdriver.customer;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.CustomerPricingItem;
import app.sync.ApiRequests;

/**
 * Loads the products of the shown price rule into the products tab: each product with its selling
 * price, vendor price and cost, and the price the rule gives. With no products the list is hidden
 * and the empty view shown; either way the loaders close at the end.
 */
public final class PricingItemsLoader implements Runnable {
    public final ActivityCustomerPricingInfo.PricingItemsFragment fragment;

    public PricingItemsLoader(ActivityCustomerPricingInfo.PricingItemsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        try {
            // pricingId and token are static, so they must be set before this runs; the tab always
            // shows the rule they name at that moment.
            ApiRequests.getWithToken("https://api.orders.example/orderapi/api/v1/order/customerpricing/" + ActivityCustomerPricingInfo.pricingId,
                    ActivityCustomerPricingInfo.token, new NotesPanelHolder(this) {
                        @Override
                        public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                            // The body is read before the activity check, so the response is
                            // consumed even when the answer is thrown away.
                            String body = response.body().string();
                            if (fragment.getActivity() == null) {
                                return;
                            }
                            try {
                                JSONArray products = new JSONObject(body).getJSONObject("data").getJSONArray("orderProductitems");
                                for (int i = 0; i < products.length(); i++) {
                                    JSONObject product = products.getJSONObject(i);
                                    String image = product.getString("productimage");
                                    // Prices are kept as the strings sent, and the text "null" for
                                    // an image becomes a real null.
                                    CustomerPricingItem item = new CustomerPricingItem(product.getString("productname"), product.getString("price"),
                                            product.getString("vendorprice"), product.getString("vendorcost"),
                                            product.getString("customerprice"), image.equals("null") ? null : image);
                                    // Each item is added in its own UI task, so the list and
                                    // adapter are only touched on the UI thread.
                                    fragment.requireActivity().runOnUiThread(() -> {
                                        fragment.items.add(item);
                                        fragment.itemsAdapter.notifyDataSetChanged();
                                    });
                                }
                                // For example, 0 products shows the empty view and runs
                                // HideSpinnerTask, while 3 products hides the empty view and runs
                                // ShowSpinnerTask.
                                boolean empty = products.length() == 0;
                                fragment.requireActivity().runOnUiThread(() -> fragment.emptyView.setVisibility(empty ? android.view.View.VISIBLE : android.view.View.GONE));
                                fragment.requireActivity().runOnUiThread(empty ? new HideSpinnerTask(this) : new ShowSpinnerTask(this));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // This sits outside the JSON try, so the loaders are also reset when
                            // the body cannot be parsed.
                            fragment.requireActivity().runOnUiThread(new ResetPricingDialogTask(this));
                        }

                        @Override
                        public void onFailure(okhttp3.Call call, IOException e) {
                            if (fragment.getActivity() != null) {
                                fragment.requireActivity().runOnUiThread(new ResetPricingDialogTask(this));
                            }
                        }
                    });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The answer handler of the products request; it keeps the loader, so the tasks it posts
     * reach the products tab through owner.fragment.
     */
    public abstract static class NotesPanelHolder implements okhttp3.Callback {
        /**
         * The tasks get the callback as this, and they reach the products tab through this owner.
         */
        public final PricingItemsLoader owner;

        public NotesPanelHolder(PricingItemsLoader owner) {
            this.owner = owner;
        }
    }
}

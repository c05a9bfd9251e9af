/*
 * Fetches one customer price list by the static ActivityCustomerPricingInfo.pricingId and token,
 * and hands the parsed values to PricingInfoUpdater on the UI thread. run only starts the request.
 * The callback works on the network thread: it reads the name, code, type text, dates, active
 * flag, description and two item arrays of the "data" object, and turns offvalue and offbyid into
 * a prefix, a whole-number text and a suffix. Every path through the callback hides the loader.
 */
package com.example.arcomdriver.customer;

import java.io.IOException;
import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.sync.ApiRequests;
import app.sync.AppUtils;

/**
 * Background task to fetch Pricing Info
 */
public final class FetchPricingTask implements Runnable {
    public final ActivityCustomerPricingInfo.PricingInfoFragment pricingInfoFragment;

    public FetchPricingTask(ActivityCustomerPricingInfo.PricingInfoFragment pricingInfoFragment) {
        this.pricingInfoFragment = pricingInfoFragment;
    }

    @Override
    public final void run() {
        try {
            final okhttp3.Callback callback = new okhttp3.Callback() {
                @Override
                public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                    if (response.isSuccessful()) {
                        // The loader is hidden as soon as any successful response arrives, before
                        // parsing. An unsuccessful response hides it too; a failed one leaves it
                        // showing.
                        AppUtils.getInstance().hideProgress();
                        final String dataString = response.body().string();
                        try {
                            JSONObject object = new JSONObject(dataString);
                            // The outer object is replaced by its "data" member and all later
                            // reads come from there; a missing key throws and skips the UI update.
                            object = object.getJSONObject("data");
                            JSONArray productItems = object.getJSONArray("orderProductitems");
                            JSONArray customerItems = object.getJSONArray("orderCustomeritems");
                            String priceName = object.getString("pricename");
                            String startDate = object.getString("startdatetime");
                            String endDate = object.getString("enddatetime");
                            String isActive = object.getString("isactive");
                            String priceCode = object.getString("pricecode");
                            String priceTypeText1 = object.getString("pricetypetext");
                            String description = object.getString("description");
                            String offValue = object.getString("offvalue");
                            String offBy = object.getString("offbyid");
                            String offValueText;
                            String offPrefix;
                            String offSuffix;
                            // A discount value of the text "null" shows as N/A with no prefix or
                            // suffix.
                            if (!offValue.equals("null")) {
                                Double doubleValue = Double.valueOf(offValue);
                                // The "#" pattern keeps no decimals and rounds half-even, e.g.
                                // "12.5" gives "12" and "15.75" gives "16".
                                DecimalFormat format = new DecimalFormat("#");
                                offValueText = format.format(doubleValue);
                                // Only this one offbyid makes the value a dollar amount such as
                                // "$15"; any other id becomes a percentage such as "15%".
                                if (offBy.equals("eb6b169c-c363-4409-93c4-c8cdde6ade2c")) {
                                    offPrefix = "$";
                                    offSuffix = "";
                                } else {
                                    offPrefix = "";
                                    offSuffix = "%";
                                }
                            } else {
                                offValueText = "N/A";
                                offPrefix = "";
                                offSuffix = "";
                            }

                            // Posting is skipped when the fragment no longer has a context, so a
                            // detached fragment gets no update.
                            if (pricingInfoFragment.getContext() != null) {
                                pricingInfoFragment.requireActivity().runOnUiThread(new PricingInfoUpdater(FetchPricingTask.this, startDate, endDate, priceName, priceCode, priceTypeText1, offPrefix, offValueText, offSuffix, productItems, customerItems, isActive, description));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        response.close();
                        AppUtils.getInstance().hideProgress();
                    }
                }

                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    AppUtils.getInstance().hideProgress();
                }
            };
            ApiRequests eventWorker = ApiRequests.getInstance();
            String url = "https://api.orders.example/orderapi/api/v1/order/customerpricing/" + ActivityCustomerPricingInfo.pricingId;
            eventWorker.getWithToken(url, ActivityCustomerPricingInfo.token, callback);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

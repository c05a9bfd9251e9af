/*
 * Fetches one presale order by id and pushes its adjustment amounts and product rows into the
 * details view. run starts the request, and the response callback parses the JSON on whichever
 * thread it is called on. It hands every view change over through runOnUiThread, so the view's
 * list and labels are only touched on the main thread. Posted tasks run in the order given: amount
 * labels first, then the clearing of old rows, then the new rows. A failed request or an
 * unsuccessful response changes nothing, and malformed JSON stops after whatever was already
 * posted.
 */
package com.example.arcomdriver.order;

import app.sync.ApiRequests;
import app.sync.AppUtils;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import http.HttpResponse;
import http.ResponseCallback;

public final class OrderDetailsLoader implements Runnable {
    public final ActivityOrdersDetails.DetailsViews holder; public final String orderId;
    public OrderDetailsLoader(ActivityOrdersDetails.DetailsViews h, String id) { this.holder = h; this.orderId = id; }

    @Override public void run() {
        try {
            System.out.println("OrderId--" + ActivityOrdersDetails.orderId);
            ApiRequests.getInstance().getPresale(orderId, ActivityOrdersDetails.accessToken, new ResponseCallback() {
            @Override
            public void onFailure(IOException e) {
            }

            @Override
            public void onResponse(HttpResponse response) throws IOException {
                if (response.isSuccessful()) {
                    // The body is read once here; a JSON null value comes back from getString as
                    // the text "null", which the checks below show as zero.
                    String jsonString = response.body.string();
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(jsonString);
                        JSONObject data = jsonObject.getJSONObject("data");
                        String deductionamount = data.getString("deductionamount");
                        String additionalamount = data.getString("additionalamount");

                        // Views are only touched while the fragment is attached to an activity,
                        // since requireActivity throws when it is not.
                        if (holder.getActivity() != null) {
                        holder.requireActivity().runOnUiThread(new Runnable() { @Override public void run() {
                        // An empty value or the text "null" shows a zero amount; any other value
                        // must parse as a number and is shown with a leading minus.
                        if (deductionamount.equals("") && deductionamount.isEmpty()) {
                            holder.deductionAmountView.setText(Activity_OrdersHistory.currencySymbol + "0.00");
                        } else if (!deductionamount.equals("null")) {
                            holder.deductionAmountView.setText("-"+Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(Double.valueOf(deductionamount)));
                        }else{
                            holder.deductionAmountView.setText(Activity_OrdersHistory.currencySymbol + "0.00");
                        }

                        // Same rule as the deduction above, but the amount is shown without the
                        // leading minus.
                        if (additionalamount.equals("") && additionalamount.isEmpty()) {
                            holder.additionalAmountView.setText(Activity_OrdersHistory.currencySymbol + "0.00");
                        } else if (!additionalamount.equals("null")) {
                            holder.additionalAmountView.setText(Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(Double.valueOf(additionalamount)));
                        }else{
                            holder.additionalAmountView.setText(Activity_OrdersHistory.currencySymbol + "0.00");
                        }
                        }});
                        }

                        // A missing orderProducts key or any missing product field throws
                        // JSONException and ends the loop; rows already posted still get added.
                        JSONArray array = data.getJSONArray("orderProducts");
                        final int old = holder.productList.size();
                        // The old rows are cleared on the UI thread before new ones are posted, so a
                        // reload does not duplicate rows and no layout binds a row already gone.
                        if (old > 0 && holder.getActivity() != null) {
                            holder.requireActivity().runOnUiThread(() -> {
                                holder.productList.clear();
                                holder.productAdapter.notifyDataSetChanged();
                            });
                        }

                        for (int i = 0; i < array.length(); i++) {
                            JSONObject j = array.getJSONObject(i);
                            String productname = j.getString("productname");
                            String quantity = j.getString("quantity");
                            String bamount = j.getString("baseamount");
                            String priceperunit = j.getString("priceperunit");
                            String productid = j.getString("productid");
                            String orderid = j.getString("orderid");
                            String id = j.getString("id");
                            String itemistaxable = j.getString("itemistaxable");
                            String upccode = j.getString("upccode");
                            String productimage = j.getString("productimage");
                            String description = j.getString("description");
                            String pickcount = j.getString("pickcount");
                            String packcount = j.getString("packcount");
                            String shipcount = j.getString("shipcount");

                            if (holder.getActivity() != null) {
                                // One AddDetailRowRunnable is posted per product, carrying the
                                // fields as strings in the argument order shown, and only while
                                // the fragment is still attached.
                                holder.requireActivity().runOnUiThread(new AddDetailRowRunnable(OrderDetailsLoader.this,productid, productname, productimage, quantity, bamount, priceperunit, itemistaxable, upccode, description, pickcount, packcount, shipcount));
                            }
                        }
                    } catch (JSONException e) {
                        // Parse errors are only logged; the view keeps whatever was posted before
                        // the failure.
                        e.printStackTrace();
                    }
                }
            }
        });
        } catch (IOException e) {
            // An IOException from starting the request is only logged, and onFailure ignores
            // transport errors too, so the view shows no error state.
            e.printStackTrace();
        }
    }
}

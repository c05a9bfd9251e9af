/*
 * Handles the deliver action for a route row by reading the activity's cached route JSON and
 * sending the driver on to delivery. Warehouse rows collect the inventory transfers leaving that
 * warehouse and open Activity_DeliverOrders in warehouse mode directly. Customer rows sort the
 * customer's orders by status, show the loading dialog and request the customer's delivered
 * products, with RouteFetchCallback receiving the response. The route is matched against the
 * activity's lastRouteName, and the row menu is dismissed after either branch.
 */
package com.example.arcomdriver.route;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.callbacks.RouteFetchCallback;
import app.sync.ApiRequests;

import com.example.arcomdriver.route.deliverorders.Activity_DeliverOrders;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DeliverStopClickListener implements View.OnClickListener {
    private final RowOptionsListener options;
    private final AlertDialog dialog;

    public DeliverStopClickListener(RowOptionsListener options, AlertDialog dialog) {
        this.options = options;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        System.out.println("=====" + options.rowAction.activity.routeItems.get(options.position).url);
        // Only a url of exactly "warehouse" takes the inventory path; every other row value is
        // treated as a customer delivery.
        if (options.rowAction.activity.routeItems.get(options.position).url.equals("warehouse")) {
            Activity_Route360 act = options.rowAction.activity;
            String stopID = act.routeItems.get(options.position).date;
            String routeId = options.rowAction.activity.lastRouteName;
            System.out.println("deliverINV");
            // The warehouse id and a fresh transfer list are stored on the activity itself,
            // replacing any earlier selection, and the bundle below reads them back from there.
            act.unusedLabel = stopID;
            act.unusedArray = new JSONArray();
            try {
                JSONArray jArray = new JSONArray(act.routeJson);
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject jObj = jArray.getJSONObject(i);
                    String RouteID = jObj.getString("routeID");
                    JSONArray arr = new JSONArray();
                    // Only the first route whose routeID matches lastRouteName, ignoring case, is
                    // read; the break after its loop skips any later entries with the same id.
                    if (RouteID.equalsIgnoreCase(routeId)) {
                        String routeDayID = jObj.getString("routeDayID");
                        JSONArray orderArr = jObj.getJSONArray("inventoryOrders");
                        for (int j = 0; j < orderArr.length(); j++) {
                            JSONObject orderObj = orderArr.getJSONObject(j);
                            System.out.println("stopID:" + stopID);
                            System.out.println("stopID:" + orderObj.getString("towarehouseID"));
                            if (stopID.equalsIgnoreCase(orderObj.getString("fromwarehouseID"))) {
                                // A transfer from this warehouse counts unless its status is
                                // Cancelled, Delivered or Yet To Pick, compared without case.
                                // Example: statuses "Out for delivery", "delivered" and "Yet To
                                // Pick" leave one transfer id.
                                if (!orderObj.getString("orderStatus").equalsIgnoreCase("Cancelled") && !orderObj.getString("orderStatus").equalsIgnoreCase("Delivered")
                                        && !orderObj.getString("orderStatus").equalsIgnoreCase("Yet To Pick")) {
                                    System.out.println("stopID=customerID:" + orderObj.getString("transferNumber"));
                                    arr.put(orderObj.getString("inventoryTransferID"));
                                    act.unusedArray.put(orderObj.getString("inventoryTransferID"));
                                }

                            }
                        }
                        break;
                    }
                }

            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            Bundle b = new Bundle();
            b.putString("CustomerID", stopID);
            b.putString("Route_ID", routeId);
            // Lists travel in the bundle as JSON text; RouteProduct is always an empty array on
            // this path, and warehousedeliver is set to true.
            b.putString("inventoryIDS", act.unusedArray.toString());
            // act.transfers is passed whole, not filtered down to this warehouse.
            b.putString("inv_response", act.transfers.toString());
            b.putString("fromwarehouseid", act.unusedLabel);
            b.putString("RouteProduct", "[]");
            b.putBoolean("warehousedeliver", true);
            Intent i = new Intent(act, Activity_DeliverOrders.class);
            i.putExtras(b);
            act.startActivity(i);
        } else {
            Activity_Route360 act = options.rowAction.activity;
            String customerID = act.routeItems.get(options.position).date;
            String routeId = options.rowAction.activity.lastRouteName;
            // Stays empty when the route is not found
            String sRouteDayID = "";
            System.out.println("Deliver stop id:" + customerID);
            System.out.println("Deliver routeID id:" + routeId);
            JSONArray yettoPick = new JSONArray();
            JSONArray deliveryarr = new JSONArray();
            System.out.println("row route:" + routeId);
            JSONArray routeProduct = null;
            System.out.println("stopID:" + customerID);
            System.out.println("route_response:" + act.routeJson);
            try {
                JSONArray jArray = new JSONArray(act.routeJson);
                // Uses the same first-match scan as the warehouse branch, but also captures the
                // route day id and routeProducts. If no route matches, routeProduct stays null and
                // that null is passed to the callback.
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject jObj = jArray.getJSONObject(i);
                    String RouteID = jObj.getString("routeID");
                    if (RouteID.equalsIgnoreCase(routeId)) {
                        String routeDayID = jObj.getString("routeDayID");
                        sRouteDayID = routeDayID;
                        JSONArray orderArr = jObj.getJSONArray("orders");
                        routeProduct = jObj.getJSONArray("routeProducts");
                        System.out.println("routeObject:" + routeProduct);
                        for (int j = 0; j < orderArr.length(); j++) {
                            JSONObject orderObj = orderArr.getJSONObject(j);
                            System.out.println("stopID:" + customerID);
                            if (customerID.equalsIgnoreCase(orderObj.getString("customerID"))) {
                                // Cancelled and Delivered orders are dropped; the rest go to
                                // deliveryarr unless they are Yet To Pick, which go to yettoPick
                                // instead. Example: "Out for delivery", "Yet To Pick" and
                                // "DELIVERED" put one id in each array and skip the third.
                                if (!orderObj.getString("orderStatus").equalsIgnoreCase("Cancelled")
                                        && !orderObj.getString("orderStatus").equalsIgnoreCase("Delivered")) {
                                    if (!orderObj.getString("orderStatus").equalsIgnoreCase("Yet To Pick")) {
                                        System.out.println("stopID=customerID:" + orderObj.getString("customerID"));
                                        deliveryarr.put(orderObj.getString("orderID"));
                                    } else {
                                        yettoPick.put(orderObj.getString("orderID"));
                                    }
                                }

                            }
                        }
                        break;
                    }
                }
                System.out.println("After orders:" + deliveryarr.length());
                System.out.println("After inventoryOrders:" + deliveryarr.length());
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            System.out.println("ordersforCustomer:" + deliveryarr.length());
            // The loading dialog is raised before the request; this method closes it again only
            // when starting the request throws IOException.
            act.loadingDialog.show();
            try {
                System.out.println("Selected_routedayid:"+sRouteDayID);
                // The customer id and route day id are appended to the query unchanged.
                // RouteFetchCallback receives the deliverable order ids, the route products and
                // the customer id for use when the response arrives.
                ApiRequests.getInstance().getWithToken(
                        "https://api.fleethub.example/fleetapi/api/v1/order/route/getliveroutecustomerdeliveredproducts?customerid=" + customerID + "&routedayid=" + sRouteDayID, act.token,
                        new RouteFetchCallback(act, deliveryarr, routeProduct, customerID)
                );
            } catch (IOException e) {
                e.printStackTrace();
                if (act.loadingDialog != null && act.loadingDialog.isShowing()) {
                    System.out.println("progress dismissed");
                    act.loadingDialog.dismiss();
                }
            }
        }
        // Runs after both branches, so the row menu closes only after the new activity is started
        // or the request is sent.
        dialog.dismiss();
    }
}

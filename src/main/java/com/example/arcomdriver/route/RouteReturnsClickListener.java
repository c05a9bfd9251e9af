/*
 * Handles the returns option of a route row dialog. It closes the dialog and collects the ids of
 * this customer's orders in completedStops that are not cancelled, delivered or yet to pick. It
 * then opens Activity_Route_Returns with those ids, the transfers, all completed stops and the
 * route day id. The customer value is also stored on the activity in unusedLabel and sent as
 * fromwarehouseid.
 */
package com.example.arcomdriver.route;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.example.arcomdriver.route.deliverorders.Activity_Route_Returns;

import org.json.JSONException;
import org.json.JSONObject;

public final class RouteReturnsClickListener implements android.view.View.OnClickListener {
    public final RowOptionsListener rowOptions;
    public final AlertDialog dialog;

    public RouteReturnsClickListener(RowOptionsListener rowOptions, AlertDialog dialog) {
        this.rowOptions = rowOptions;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        this.dialog.dismiss();
        Activity_Route360 route = this.rowOptions.rowAction.activity;
        String customerId = route.routeItems.get(this.rowOptions.position).date;
        String routeDayId = this.rowOptions.rowAction.activity.routeItems.get(this.rowOptions.position).extra;
        System.out.println("pickup");
        route.unusedLabel = customerId;
        // Collect this customer's orders that are still open
        try {
            // Status checks ignore case. For example, an order with orderstatus "delivered" is
            // skipped, while any status outside the three listed is added.
            for (int i = 0; i < route.completedStops.length(); i++) {
                JSONObject jsonObject = route.completedStops.getJSONObject(i);
                if (jsonObject.getString("customerid").equals(customerId)
                        && !jsonObject.getString("orderstatus").equalsIgnoreCase("Cancelled")
                        && !jsonObject.getString("orderstatus").equalsIgnoreCase("Delivered")
                        && !jsonObject.getString("orderstatus").equalsIgnoreCase("Yet To Pick")) {
                    // unusedArray is not cleared in this method, so it also carries any ids it
                    // already held before this tap.
                    route.unusedArray.put(jsonObject.getString("orderid"));
                }
            }
        } catch (JSONException e) {
            // A missing key in any stop aborts the tap with a RuntimeException before the next
            // screen opens.
            throw new RuntimeException(e);
        }
        Bundle nextBundle = new Bundle();
        nextBundle.putString("CustomerID", customerId);
        nextBundle.putString("Route_ID", routeDayId);
        // The JSON arrays are passed in their string form, so the next screen receives text rather
        // than JSON objects.
        nextBundle.putString("inventoryIDS", route.unusedArray.toString());
        nextBundle.putString("inv_response", route.transfers.toString());
        nextBundle.putString("returnOrders", route.completedStops.toString());
        nextBundle.putString("fromwarehouseid", route.unusedLabel);
        nextBundle.putBoolean("warehousedeliver", true);
        Intent intent = new Intent(route, Activity_Route_Returns.class);
        intent.putExtras(nextBundle);
        route.startActivity(intent);
    }
}

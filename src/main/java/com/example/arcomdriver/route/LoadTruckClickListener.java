/*
 * Opens the truck-loading screen for a warehouse row, or shows a toast when there is nothing to
 * load. It first counts the unloaded products for that warehouse in the activity's product list.
 * It opens Activity_LoadTruck when that count, the activity's order list or its transfer list is
 * non-empty, passing the unfiltered lists as JSON text.
 */
package com.example.arcomdriver.route;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.model.StatusRecord;

import com.example.arcomdriver.route.deliverorders.Activity_LoadTruck;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LoadTruckClickListener implements View.OnClickListener {
    private final RowOptionsListener options;
    private final AlertDialog dialog;

    public LoadTruckClickListener(RowOptionsListener options, AlertDialog dialog) {
        this.options = options;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        final Activity_Route360 act = options.rowAction.activity;
        JSONArray jArray = act.orderList;
        String warehouseid = act.routeItems.get(options.position).date;
        JSONArray Parray = act.jrProducts;
        System.out.println("Parray:" + Parray);
        // Products of this warehouse that are not loaded yet
        ArrayList<StatusRecord> arr1 = new ArrayList();

        try {
            // A product counts only when isLoaded is false and its warehouseID equals the row's
            // date field exactly, case included.
            for (int i = 0; i < Parray.length(); i++) {
                JSONObject jObj = Parray.getJSONObject(i);
                String quantity = jObj.getString("requiredQty");
                String price = jObj.getString("price");
                String custID = jObj.getString("warehouseID");
                String orderno = jObj.getString("productName");
                String orderstatus = jObj.getString("productID");
                boolean isload = jObj.getBoolean("isLoaded");
                if (!isload) {
                    if (warehouseid.equals(custID)) {
                        arr1.add(new StatusRecord(quantity, price, custID, "", orderno, orderstatus, true));
                    }
                }
            }
        } catch (JSONException e) {
            // A product missing any of the six keys read above aborts the whole click with an
            // unchecked exception.
            throw new RuntimeException(e);
        }

        // The toast needs all three sources to be empty. Example: no unloaded products for this
        // warehouse but one entry in orderList still opens the screen.
        if (arr1.size() == 0 && jArray.length() == 0 && act.transfers.length() == 0) {

            Toast.makeText(act, "Products not available", Toast.LENGTH_SHORT).show();
        } else {
            Intent i = new Intent(act, Activity_LoadTruck.class);
            Bundle b = new Bundle();
            b.putString("routeID", act.routeId);
            b.putString("ordersArray", jArray.toString());
            b.putString("productArray", Parray.toString());
            b.putString("inv_ordersArray", act.transfers.toString());
            b.putString("StopID", warehouseid);
            i.putExtras(b);
            act.startActivity(i);
        }
    }
}

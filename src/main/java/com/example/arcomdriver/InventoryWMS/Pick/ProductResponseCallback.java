/*
 * Turns the product search reply into the products the edit-pick add dialog may still offer.
 * onResponse runs off the main thread, so every UI change is posted with runOnUiThread. On success
 * the dialog is dismissed first, then the JSON is filtered against the screen's pickedProducts and
 * the result replaces selectedProducts before SetupRecyclerRunnable draws it. A non-successful
 * status goes to ProductSearchErrorRunnable instead, and a transport failure goes to
 * DismissEditDialogRunnable.
 */
package com.example.arcomdriver.InventoryWMS.Pick;

import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.DetailRecord;
import http.HttpResponse;
import http.ResponseCallback;

/**
 * Handles the answer of the product search (order/pick/getpickproduct) of the edit-pick add
 * dialog: the found order products not yet on the pick list become the screen's selectedProducts
 * and are shown in the dialog's result list (SetupRecyclerRunnable).
 */
public final class ProductResponseCallback implements ResponseCallback {
    public final EditPickList activity;
    public final RecyclerView recyclerView;
    public final CheckBox selectAllCheckBox;

    public ProductResponseCallback(EditPickList activity, RecyclerView recyclerView, CheckBox selectAllCheckBox) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.selectAllCheckBox = selectAllCheckBox;
    }

    @Override
    public void onFailure(IOException e) {
        // A transport failure only posts DismissEditDialogRunnable; selectedProducts is left as it
        // was.
        activity.runOnUiThread(new DismissEditDialogRunnable(this));
    }

    @Override
    public void onResponse(HttpResponse response) throws IOException {
        if (!response.isSuccessful()) {
            // The error runnable reads the body itself, so it is not read here before returning.
            activity.runOnUiThread(new ProductSearchErrorRunnable(this, response));
            return;
        }
        // The dialog is dismissed before parsing, so a JSON error leaves it closed with only a
        // printed stack trace and no new list.
        activity.runOnUiThread(new DismissDialogRunnable(this));
        String body = response.body.string();
        try {
            // The reply must hold data.getOrderProductResponses as an array. A missing key here or
            // in any product throws JSONException, and because the catch sits outside the loop the
            // whole list is dropped.
            JSONArray products = new JSONObject(body).getJSONObject("data").getJSONArray("getOrderProductResponses");
            ArrayList<DetailRecord> found = new ArrayList<>();
            for (int i = 0; i < products.length(); i++) {
                JSONObject product = products.getJSONObject(i);
                String productName = product.getString("productname");
                String orderNumber = product.getString("ordernumber");
                boolean alreadyAdded = false;
                // A product counts as already picked only when both its order number
                // (picked.fourth) and its name (picked.code) match. For example, product Apple on
                // order 17 is skipped if Apple on order 17 is picked, but Apple on order 18 is
                // still offered.
                for (DetailRecord picked : activity.pickedProducts) {
                    if (orderNumber.equals(picked.fourth) && productName.equals(picked.code)) {
                        alreadyAdded = true;
                        break;
                    }
                }
                if (!alreadyAdded) {
                    // Twelve strings in DetailRecord's constructor order; quantities stay as the
                    // text sent in the reply.
                    found.add(new DetailRecord(product.getString("productid"), productName, product.getString("productimage"),
                            product.getString("orderid"), product.getString("orderproductid"), orderNumber,
                            product.getString("customerid"), product.getString("customername"), product.getString("orderedquantity"),
                            product.getString("quantitytopick"), product.getString("pickedquantity"), product.getString("warehouseid")));
                }
            }
            // Assigned only after the loop, so the field is replaced whole and never holds a
            // partial list; an empty reply array gives an empty list.
            activity.selectedProducts = found;
            activity.runOnUiThread(new SetupRecyclerRunnable(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Reads the purchase order reply for OrderFetchTask. On success it pulls the vendor name, order
 * number and total amount, stores the total on the activity, and queues InvoiceAmountSetup with
 * the first two. Transport errors and non-success statuses queue InvoiceNotFoundToast instead.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import http.HttpResponse;
import http.ResponseCallback;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public final class OrderFetchCallback implements ResponseCallback {

    public final OrderFetchTask task;

    public OrderFetchCallback(OrderFetchTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(IOException e) {
        e.printStackTrace();
        task.activity.runOnUiThread(new InvoiceNotFoundToast(this));
    }

    @Override
    public void onResponse(HttpResponse response) throws IOException {
        // Non-success answers are logged and shown as an invoice-not-found toast; onFailure
        // logs transport errors and shows the same toast.
        if (response.isSuccessful()) {
            String body = response.body.string();
            androidx.activity.ScreenUtils.printLabeled("RES:", body, System.out);
            try {
                JSONObject rootObject = new JSONObject(body);
                // A missing vendors object or any missing key throws JSONException, which prints a
                // trace and shows no toast. In that case totalAmount keeps its prior value.
                String vendorName = rootObject.getJSONObject("vendors").getString("vendorname");
                String ordernumber = rootObject.getString("ordernumber");
                rootObject.getString("totalamount");
                // The total is stored before the UI task is queued.
                task.activity.totalAmount = rootObject.getDouble("totalamount");
                task.activity.runOnUiThread(new InvoiceAmountSetup(this, vendorName, ordernumber));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            System.out.println("Response:" + response.body.string());
            task.activity.runOnUiThread(new InvoiceNotFoundToast(this));
        }
    }
}

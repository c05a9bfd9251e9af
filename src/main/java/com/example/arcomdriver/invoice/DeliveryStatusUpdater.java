/*
 * Parses an invoice response body and uses its delivery date and order id to set the visibility of
 * the fifth invoice tab and of the shared order link view.
 */
package com.example.arcomdriver.invoice;

import android.annotation.SuppressLint;
import android.view.View;

import app.signin.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeliveryStatusUpdater implements Runnable {
    public final String json;
    public final InvoiceFetchTask.OrderDetailsHolder parent;

    @SuppressLint({ "Range" })
    @Override
    public final void run() {
        try {
            JSONObject obj = new JSONObject(this.json);
            String deliveryDateTime = obj.getString("deliverydatetime");
            obj.getString("invoicesubmitstatus");
            String orderId = obj.getString("orderid");
            System.out.println("deliverydatetimeggggggggggggg----" + deliveryDateTime);
            // For a JSON null, org.json's getString returns the text "null", so this branch runs
            // only when a delivery date is present. OrderIdVisibilityTask then decides both views,
            // and it runs at once because this code is already on the UI thread.
            if (!deliveryDateTime.equals("null")) {
                this.parent.fetchTask.activity.runOnUiThread(new OrderIdVisibilityTask(orderId));
            } else {
                // With no delivery date the tab is always hidden, and the link view is shown only
                // when the order id equals the all-zero literal.
                ActivityInvoiceDetails.tabLayout.getTabAt(4).view.setVisibility(View.GONE);
                if (orderId.equals("00000000-0000-0000-0000-000000000000")) {
                    BaseActivity.orderLinkView.setVisibility(View.VISIBLE);
                } else {
                    BaseActivity.orderLinkView.setVisibility(View.GONE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public DeliveryStatusUpdater(InvoiceFetchTask.OrderDetailsHolder parent, String json) {
        this.parent = parent;
        this.json = json;
    }
}

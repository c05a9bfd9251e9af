/*
 * Parses a presale reply and stores the shipment delivery time, the shipment id and the total
 * amount from its data object in static fields of ActivityOrdersDetails.
 */
package com.example.arcomdriver.order;

import org.json.JSONException;
import org.json.JSONObject;

public final class OrderShipmentUpdater implements Runnable {
    public final String responseJson;

    public OrderShipmentUpdater(String json) {
        this.responseJson = json;
    }

    @Override
    public final void run() {
        System.out.println("------Order Getting Success----");
        try {
            JSONObject jsonObject = new JSONObject(responseJson).getJSONObject("data");
            // Fields are assigned in order. If a later key such as totalamount is missing, the
            // delivery time and shipment id are already updated, while totalAmount keeps its old
            // value.
            ActivityOrdersDetails.shipmentDeliverDateTime = jsonObject.getString("shipmentdeliverdatetime");
            ActivityOrdersDetails.shipmentId = jsonObject.getString("shipmentid");
            ActivityOrdersDetails.totalAmount = jsonObject.getString("totalamount");
            System.out.println("shipmentTableDate-----" + ActivityOrdersDetails.shipmentDeliverDateTime);
            System.out.println("shipmentTableId-----" + ActivityOrdersDetails.shipmentId);
            jsonObject.getString("status");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Second step of a chain of requests. Given a status reply, it checks the succeeded flag; if the
 * flag is true, it builds a fulfillment-update JSON from the order, payer and warehouse fields of
 * the proof-of-delivery screen. It posts that JSON with the screen's token, and
 * FulfillmentCallback takes the reply and continues the chain. A false flag or malformed JSON ends
 * the chain here without sending a request.
 */
package app.network.callbacks;

import com.example.arcomdriver.InventoryWMS.Ship.Activity_ProofDeliverySample;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.sync.ApiRequests;

public final class FulfillmentStatusUpdateRunnable implements java.lang.Runnable {
    public final FulfillmentStatusCallback statusCallback;
    public final String responseBody;

    public FulfillmentStatusUpdateRunnable(FulfillmentStatusCallback statusCallback, String responseBody) {
        this.statusCallback = statusCallback;
        this.responseBody = responseBody;
    }

    @Override
    public final void run() {
        FulfillmentStatusCallback callback = this.statusCallback;
        try {
            JSONObject jsonResponse = new JSONObject(this.responseBody);
            boolean succeeded = jsonResponse.getBoolean("succeeded");
            if (!succeeded) return;
            JSONObject paymentJson = new JSONObject();
            String deliveryShipmentTypeId =
                    callback.sample.deliveryShipmentTypeId;
            // Optional keys are left out when the screen holds null or the literal text "null".
            // For example, a warehouseId of "null" sends no warehouseid key.
            if (deliveryShipmentTypeId != null && !deliveryShipmentTypeId
                    .equals("null")) {
                paymentJson.put(
                        "deliveryshipmenttypeid",
                        callback.sample.deliveryShipmentTypeId);
            }
            // Id and paymenterid are always put, whatever the screen holds.
            paymentJson.put("Id", callback.sample.orderId);
            paymentJson.put("paymenterid",
                    callback.sample.paymenterId);

            String fulfillStatusggid = "";

            paymentJson.put("fulfillmentstatus",
                    fulfillStatusggid);
            String warehouseId =
                    callback.sample.warehouseId;
            if (warehouseId != null && !warehouseId.equals("null")) {
                paymentJson.put(
                        "warehouseid",
                        callback.sample.warehouseId);
            }
            System.out.println("UpdateStatus----" +
                    paymentJson.toString());
            String contentJson = paymentJson.toString();
            Activity_ProofDeliverySample activity =
                    callback.sample;
            
            // An IOException from posting is only printed. In that case no callback runs, so
            // nothing further happens for this order.
            try {
                ApiRequests.getInstance().postJsonWithToken(
                        "https://api.orders-backend.example/backendapi/api/v1/order/warehouse/fulfillmentupdate",
                        contentJson,
                        activity.token,
                        new FulfillmentCallback(activity));
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        } catch (JSONException e2) {
            // A malformed reply or a missing succeeded key lands here, before any request is
            // built.
            e2.printStackTrace();
        }
    }
}

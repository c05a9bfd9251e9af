/*
 * Last step of the fulfillment chain. If the fulfillment-update reply reports succeeded, it posts
 * a status change that marks the order Fulfilled, and PaymentCallback handles that reply. It then
 * records a Fulfillment Added timeline event through AppUtils. The two sends are independent: the
 * timeline event still goes out if posting the status change throws IOException. Malformed JSON or
 * a false flag stops the run before either send.
 */
package app.network.callbacks;

import com.example.arcomdriver.InventoryWMS.Ship.Activity_ProofDeliverySample;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import app.sync.ApiRequests;
import app.sync.AppUtils;

public final class FulfillmentSuccessRunnable implements java.lang.Runnable {

    // Final fields
    public final FulfillmentCallback callback;
    public final String responseBody;

    // Constructors
    public FulfillmentSuccessRunnable(FulfillmentCallback callback,
            String responseBody) {
        this.callback = callback;
        this.responseBody = responseBody;
    }

    // Methods and Functions
    @Override
    public final void run() {
        FulfillmentCallback callback = this.callback;
        try {
            JSONObject response = new JSONObject(this.responseBody);
            System.out.println("Fulfillment Success---" + response);
            boolean succeeded = response.getBoolean("succeeded");
            if (!succeeded) return;
            JSONObject paymentJson = new JSONObject();
            // The status change is built from the order id, the screen's modifiedOn value and
            // paymenterId, which is also sent as userId in the timeline event.
            paymentJson.put("submitstatus", "Fulfilled");
            paymentJson.put("id", callback.sample.orderId);
            paymentJson.put(
                    "modifiedon",
                    callback.sample.modifiedOn);
            paymentJson.put("modifiedby",
                    callback.sample.paymenterId);
            System.out.println(
                    "FulfilledFulPayment----" +
                            paymentJson.toString());
            String content = paymentJson.toString();
            Activity_ProofDeliverySample activity =
                    callback.sample;
            try {
                ApiRequests.getInstance().postJsonWithToken(
                        "https://api.orders-backend.example/backendapi/api/v1/order/common/presalestatusupdate",
                        content,
                        activity.token,
                        new PaymentCallback(activity));
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                Date date = new Date();
                // No time zone is set on the format, so the device's default zone is used, and a
                // literal Z is appended after the milliseconds.
                SimpleDateFormat format =
                        new SimpleDateFormat(
                                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                String timeStamp = format.format(date);
                JSONObject timelineJson = new JSONObject();
                timelineJson.put("userId",
                        callback.sample.paymenterId);
                timelineJson.put("email",
                        callback.sample.email);
                timelineJson.put("messageType", "");
                timelineJson.put("data",
                        "Fulfillment Added");
                timelineJson.put("eventDescription",
                        "Fulfillment Added");
                timelineJson.put("aggregateId",
                        callback.sample.orderId);
                // screenId and devicetypeid are fixed identifiers, sent unchanged on every event.
                timelineJson.put(
                        "screenId",
                        "073664B1-CD21-46A5-8514-6F4BBFBCFEF1");
                timelineJson.put(
                        "devicetypeid",
                        "9914DCB0-9643-46AE-8BD3-861D71CF50D9");
                timelineJson.put("Timestamp", timeStamp);
                System.out.println("UpdateTimeline----" +
                        timelineJson.toString());
                // The caller receives the token and the serialized JSON. Only a JSONException
                // while the event is built is caught here, and by then the status change has
                // already been sent.
                AppUtils.getInstance().updateTimeline(
                        callback.sample.token,
                        timelineJson.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

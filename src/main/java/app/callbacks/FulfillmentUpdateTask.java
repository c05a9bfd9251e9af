/*
 * Closes the invoice progress dialog, then parses the create-invoice reply. When its "succeeded"
 * flag is true, it builds a fulfillment JSON from the activity's order, user, timestamp and
 * route-day fields and posts it with the activity token, so that FulfillmentResponseHandler
 * receives the result.
 */
package app.callbacks;

import android.app.Dialog;

import com.example.arcomdriver.route.Activity_CreateInvoiceRoute;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.sync.ApiRequests;

public final class FulfillmentUpdateTask implements Runnable {
    public final CreateInvoiceFulfillmentCallback invoiceTask;
    public final String responseJson;

    public FulfillmentUpdateTask(CreateInvoiceFulfillmentCallback invoiceTask, String responseJson) {
        this.invoiceTask = invoiceTask;
        this.responseJson = responseJson;
    }

    @Override
    public final void run() {
        CreateInvoiceFulfillmentCallback task = this.invoiceTask;
        Activity_CreateInvoiceRoute activity = task.activity;
        // The invoice id comes from the callback's text field and fills both "Id" and "invoiceid".
        String invoiceId = task.text;

        Dialog dialog = activity.mprogressDialog;
        if (dialog != null && dialog.isShowing()) {
            activity.mprogressDialog.dismiss();
        }

        // A missing "succeeded" key or malformed JSON goes to the outer catch, and then nothing is
        // sent.
        try {
            JSONObject root = new JSONObject(this.responseJson);
            System.out.println("CreateInvoice--" + root);

            boolean succeeded = root.getBoolean("succeeded");
            // A false flag ends the task quietly, with the dialog already closed.
            if (!succeeded) return;

            JSONObject fulfillmentJson = new JSONObject();
            // An order id of "0" is replaced by a fixed id string; for example, currentOrderId "0"
            // sends that string, and any other value is sent as it is.
            fulfillmentJson.put("id",
                    activity.currentOrderId.equals("0")
                            ? "00000000-0000-0000-0000-000000000000"
                            : activity.currentOrderId);
            fulfillmentJson.put("fulfillmentstatus", "Out for delivery");

            // JSONObject keys are case-sensitive, so "Id" sits beside "id" as a separate entry.
            fulfillmentJson.put("Id", invoiceId);
            fulfillmentJson.put("status", "0");
            fulfillmentJson.put("invoiceid", invoiceId);
            fulfillmentJson.put("invoicerid", activity.userId);
            fulfillmentJson.put("modifiedon", activity.currentTimestamp);
            fulfillmentJson.put("modifiedby", activity.userId);
            fulfillmentJson.put("routedayid", activity.routeDayId);

            fulfillmentJson.put("shipmenttypeid",
                    "87b9ad6e-fda7-4c6d-87e6-793c6cd0a964");

            String payload = fulfillmentJson.toString();

            // An IOException thrown while sending is only printed, and no message reaches the
            // user.
            try {
                ApiRequests api = ApiRequests.getInstance();
                api.postJsonWithToken(
                        "https://api.fleetroute.example/routeapi/api/v1/order/warehouse/fulfillmentupdate",
                        payload,
                        activity.token,
                        new FulfillmentResponseHandler(activity)
                );
            } catch (IOException e) {
                e.printStackTrace();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Handles the invoice-creation response text passed in by GenerateInvoiceCallback. It closes the
 * activity's progress dialog and parses the JSON. When "succeeded" is true, it shows the server
 * messages in a long toast and posts a fulfillment update linking the activity's invoiceOrderId to
 * the new invoice id taken from "data". The follow-up POST is sent through the ApiRequests
 * singleton, and its reply is handled by GenerateInvoiceFulfillmentCallback.
 */
package app.callbacks;

import android.widget.Toast;

import app.sync.ApiRequests;

import com.example.arcomdriver.route.Activity_GenerateInvoiceRoute;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CreateInvoiceRunnable implements Runnable {
    public final GenerateInvoiceCallback owner;
    public final String response;

    public CreateInvoiceRunnable(GenerateInvoiceCallback cb, String response) { owner = cb; this.response = response; }
    @Override public void run() {
        Activity_GenerateInvoiceRoute a = owner.route;
        // Dismissed before parsing, so the dialog closes even when the response is malformed or
        // reports failure.
        if (a.progressDialog != null && a.progressDialog.isShowing()) a.progressDialog.dismiss();
        try {
            JSONObject obj = new JSONObject(response);
            System.out.println("CreateInvoice--" + obj);
            boolean success = obj.getBoolean("succeeded");
            // Read before the success check, so a response without a "data" key throws here and
            // skips both the toast and the update request.
            String data = obj.getString("data");
            if (success) {
                JSONArray messages = obj.getJSONArray("messages");
                // Shows the first two messages when present, otherwise whatever message there is.
                String toastText = messages.length() > 1 ? messages.get(0) + "," + messages.get(1) : messages.optString(0);
                Toast.makeText(a.getApplicationContext(), toastText, Toast.LENGTH_LONG).show();
                JSONObject jsonStatusRequest = new JSONObject();
                try {
                    jsonStatusRequest.put("Id", a.invoiceOrderId);
                    // The id returned by invoice creation, which ties the order to its new
                    // invoice.
                    jsonStatusRequest.put("invoiceid", data);
                    jsonStatusRequest.put("invoicerid", a.userId);
                    // Uses the activity's stored currentTimestamp, not the time this response
                    // arrived.
                    jsonStatusRequest.put("modifiedon", a.currentTimestamp);
                    jsonStatusRequest.put("modifiedby", a.userId);
                    jsonStatusRequest.put("routedayid", a.routeDayId);
                    System.out.println("StatusUpdate---" + jsonStatusRequest);
                    System.out.println("modifiedon---" + a.currentTimestamp);
                    String jsnBodyString1 = jsonStatusRequest.toString();
                    try {
                        ApiRequests apiRequests = ApiRequests.getInstance();
                        String token = a.userToken;
                        GenerateInvoiceFulfillmentCallback callback = new GenerateInvoiceFulfillmentCallback(a);
                        // Sends the JSON built above with the user's token; the fulfillment result
                        // is handled asynchronously by the callback created just before.
                        apiRequests.postJsonWithToken("https://api.delivery-app.example/serviceapi/api/v1/order/warehouse/fulfillmentupdate",
                                jsnBodyString1, token, callback);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (JSONException e) {
                    // A failed put skips the update request entirely; the toast has already been
                    // shown.
                    e.printStackTrace();
                }

            }
        } catch (JSONException e) {
            // Covers unparsable text and a missing "succeeded", "data" or (on success) "messages"
            // key; nothing after the failing read runs.
            e.printStackTrace();
        }
    }
}

/*
 * Runs on the UI thread with the text of the invoice creation response. It closes the progress
 * dialog, then reads the "succeeded" flag. On failure it shows the first server message and stops.
 * On success it reads the new invoice id and passes it, along with the handler's invoiceId, to
 * Activity_CreateInvoiceRoute.submitFulfillment.
 */
package app.callbacks;

import android.app.Dialog;
import android.widget.Toast;

import com.example.arcomdriver.route.Activity_CreateInvoiceRoute;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class InvoiceStatusUpdateTask implements Runnable {
    public final CreateInvoiceResponseHandler owner;
    public final String response;

    public InvoiceStatusUpdateTask(CreateInvoiceResponseHandler owner, String response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public final void run() {
        String response = this.response;
        CreateInvoiceResponseHandler storage = this.owner;
        Dialog dialog = storage.route.mprogressDialog;
        Activity_CreateInvoiceRoute parent = storage.route;
        // The dialog is closed before parsing, so it still goes away when the JSON is malformed
        // and the catch block runs.
        if (dialog != null && dialog.isShowing()) {
            parent.mprogressDialog.dismiss();
        }

        try {
            JSONObject jsonObject = new JSONObject(response);

            final String createdInvoiceId;
            System.out.println("CreatedInvoice:" + response);

            // If "succeeded" is missing or not a boolean, getBoolean throws. The exception is
            // caught below, so nothing after this line runs and no toast appears.
            final boolean isSuccess = jsonObject.getBoolean("succeeded");


            // A failed creation shows the first server message, if any, and skips fulfillment.
            if (!isSuccess) {
                JSONArray errors = jsonObject.optJSONArray("messages");
                // For example, {"succeeded":false,"messages":["Duplicate"]} shows "Duplicate". A
                // missing or empty messages array shows "Invoice creation failed" instead.
                String text = (errors != null && errors.length() > 0) ? errors.optString(0) : "Invoice creation failed";
                Toast.makeText(parent.getApplicationContext(), text, Toast.LENGTH_LONG).show();
                return;
            }
            // "data" is read only after the success check.
            createdInvoiceId = jsonObject.getString("data");

            // On the success path, "messages" must exist and hold at least one entry. Otherwise
            // getJSONArray or get(0) throws, and submitFulfillment is never reached.
            final JSONArray message = jsonObject.getJSONArray("messages");
            Toast.makeText(parent.getApplicationContext(), message.get(0).toString(), Toast.LENGTH_LONG).show();

            JSONObject object5 = new JSONObject();
            object5.put("id", (parent.currentOrderId.equals("0")) ? "00000000-0000-0000-0000-000000000000" : parent.currentOrderId);
            object5.put("fulfillmentstatus", "Out for delivery");
            object5.put("Id", createdInvoiceId);
            object5.put("status", "0");
            object5.put("invoiceid", createdInvoiceId);
            object5.put("invoicerid", parent.userId);
            object5.put("modifiedon", parent.currentTimestamp);
            object5.put("modifiedby", parent.userId);
            object5.put("routedayid", parent.routeDayId);
            object5.put("shipmenttypeid", "87b9ad6e-fda7-4c6d-87e6-793c6cd0a964");

            System.out.println("StatusUpdate---" + object5);
            System.out.println("modifiedon---" + parent.currentTimestamp);

            // This is reached only when the flag is true and both "data" and the first message
            // were read without error.
            Activity_CreateInvoiceRoute.submitFulfillment(parent, createdInvoiceId, storage.invoiceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

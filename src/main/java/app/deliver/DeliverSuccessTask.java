/*
 * Runs on the UI thread with the delivery response body. It starts a DirectInvoicePayment sync
 * first, then parses the body. Only when succeeded is true does it set the local invoice row's
 * Insubmitstatus to Sent, show the success dialog and send a Deliver Added timeline event keyed by
 * the invoice id. A body that is not JSON or lacks succeeded ends the task after the sync has
 * already started.
 */
package app.deliver;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.database.DatabaseHelper;
import app.sync.AppUtils;

import com.example.arcomdriver.payments.Activity_InvoiceDeliver;

import org.json.JSONException;
import org.json.JSONObject;

// Handles the delivery response: marks the invoice as sent locally, shows the
// success alert and posts a timeline event.
public final class DeliverSuccessTask implements Runnable {
    public final DeliverRequestCallback callback;
    public final String response;

    public DeliverSuccessTask(DeliverRequestCallback callback, String response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        JSONObject jsonObject;
        boolean succeeded;
        AppUtils appUtils = AppUtils.getInstance();
        Activity_InvoiceDeliver activity = callback.activity;
        // Called before the response is parsed, so the sync starts whether or not the delivery
        // succeeded.
        appUtils.startSync(activity, "DirectInvoicePayment", activity.loadingDialog, activity.deliveryDateTime);
        try {
            jsonObject = new JSONObject(response);
            succeeded = jsonObject.getBoolean("succeeded");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        if (succeeded) {
            DatabaseHelper databaseHelper = new DatabaseHelper(activity);
            databaseHelper.getWritableDatabase();
            SQLiteDatabase readableDatabase = databaseHelper.getReadableDatabase();
            try {
                String invoiceId = activity.invoiceId;
                ContentValues contentValues = new ContentValues();
                contentValues.put("Insubmitstatus", "Sent");
                // The row is matched by id; an invoice id that is not in the table updates zero
                // rows without an error.
                readableDatabase.update("invoices", contentValues, "id=?", new String[]{String.valueOf(invoiceId)});
            } finally {
                databaseHelper.close();
                // Placed in finally, so the success dialog appears even if the update throws.
                Activity_InvoiceDeliver.showSuccessDialog(activity);
            }
            try {
                JSONObject jsonObject2 = new JSONObject();
                jsonObject2.put("userId", activity.userId);
                jsonObject2.put("email", activity.email);
                jsonObject2.put("messageType", "");
                jsonObject2.put("data", "Deliver Added");
                jsonObject2.put("eventDescription", "Deliver Added");
                // aggregateId ties the event to the invoice, and Timestamp reuses the
                // deliveryDateTime already passed to the sync.
                jsonObject2.put("aggregateId", activity.invoiceId);
                jsonObject2.put("screenId", "50CE174C-9643-4655-9CEF-7BC09552FDA3");
                jsonObject2.put("devicetypeid", "9914DCB0-9643-46AE-8BD3-861D71CF50D9");
                jsonObject2.put("Timestamp", activity.deliveryDateTime);
                System.out.println("UpdateTimeline----" + jsonObject2.toString());
                AppUtils utils = AppUtils.getInstance();
                String token = activity.token;
                String json = jsonObject2.toString();
                // Reached only after the local status change; a JSONException while building the
                // event skips just this call.
                utils.updateTimeline(token, json);
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
    }
}

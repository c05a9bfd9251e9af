/*
 * Runs on the UI thread with the invoice payment response body. Only when it parses and succeeded
 * is true does it do anything more. It then starts a DirectInvoicePayment sync, sends a Payment
 * collected timeline event keyed by the invoice id, and sets the local invoice row's
 * Insubmitstatus to Paid. Last, it shows the payment success alert and closes the loading dialog
 * if that is still showing.
 */
package app.deliver;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.database.DatabaseHelper;
import app.sync.AppUtils;

import com.example.arcomdriver.payments.Activity_InvoicePayments;

import org.json.JSONException;
import org.json.JSONObject;

// Handles the invoice payment response: posts a timeline event, marks the
// invoice as paid locally and shows the success alert.
public final class PaymentSuccessTask implements Runnable {
    public final PaymentRequestCallback callback;
    public final String response;

    public PaymentSuccessTask(PaymentRequestCallback callback, String response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        JSONObject jsonObject;
        boolean succeeded;
        try {
            jsonObject = new JSONObject(response);
            succeeded = jsonObject.getBoolean("succeeded");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // A false succeeded ends the task before the sync, the event and the status change.
        if (!succeeded) return;
        Activity_InvoicePayments activity = callback.activity;
        // currentTimestamp is reused as the event Timestamp, so the sync and the event carry the
        // same time.
        AppUtils.getInstance().startSync(activity, "DirectInvoicePayment", activity.loadingDialog, activity.currentTimestamp);
        // send timeline
        try {
            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put("userId", activity.userId);
            jsonObject2.put("email", activity.email);
            jsonObject2.put("messageType", "");
            jsonObject2.put("data", "Payment collected");
            jsonObject2.put("eventDescription", "Payment collected");
            // The event and the local row are both keyed by the invoice id.
            jsonObject2.put("aggregateId", activity.invoiceId);
            jsonObject2.put("screenId", "50CE174C-9643-4655-9CEF-7BC09552FDA3");
            jsonObject2.put("devicetypeid", "9914DCB0-9643-46AE-8BD3-861D71CF50D9");
            jsonObject2.put("Timestamp", activity.currentTimestamp);
            System.out.println("UpdateTimeline----" + jsonObject2.toString());
            AppUtils utils = AppUtils.getInstance();
            String token = activity.token;
            String json = jsonObject2.toString();
            utils.updateTimeline(token, json);
        } catch (JSONException e2) {
            // A JSON error only skips the timeline event; the status change and the alert still
            // run.
            e2.printStackTrace();
        }
        // update DB and show alert
        DatabaseHelper databaseHelper = new DatabaseHelper(activity);
        databaseHelper.getWritableDatabase();
        SQLiteDatabase readableDatabase = databaseHelper.getReadableDatabase();
        try {
            String str = activity.invoiceId;
            ContentValues contentValues = new ContentValues();
            contentValues.put("Insubmitstatus", "Paid");
            // Zero rows change when no invoice has this id.
            readableDatabase.update("invoices", contentValues, "id=?", new String[]{String.valueOf(str)});
        } finally {
            databaseHelper.close();
            // Inside finally, so the alert appears even if the update throws.
            Activity_InvoicePayments.showPaymentSuccessAlert(activity);
        }
        // The null check covers a loading dialog that was never created, and isShowing skips a
        // dialog that is already closed.
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }
}

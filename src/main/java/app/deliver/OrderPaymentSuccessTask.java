/*
 * Runs on the UI thread with the order payment response body. It parses the body first and does
 * nothing more unless succeeded is true. It then starts an OrderPayment sync, sends a Fulfillment
 * Added timeline event keyed by the order id, and sets the local invoice row's Insubmitstatus to
 * Paid. It shows no alert of its own.
 */
package app.deliver;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.database.DatabaseHelper;
import app.sync.AppUtils;

import com.example.arcomdriver.payments.Activity_OrderPayments;

import org.json.JSONException;
import org.json.JSONObject;

// Handles the order payment response: posts a timeline event and marks the
// invoice as paid locally.
public final class OrderPaymentSuccessTask implements Runnable {
    public final OrderPaymentRequestCallback callback;
    public final String response;

    public OrderPaymentSuccessTask(OrderPaymentRequestCallback callback, String response) {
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
        // A false succeeded skips the sync, the timeline event and the status change alike.
        if (!succeeded) return;
        Activity_OrderPayments activity = callback.activity;
        // currentDateTime serves as both the sync time and the event Timestamp below.
        AppUtils.getInstance().startSync(activity, "OrderPayment", activity.loadingDialog, activity.currentDateTime);
        // send timeline
        try {
            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put("userId", activity.userId);
            jsonObject2.put("email", activity.userEmail);
            jsonObject2.put("messageType", "");
            jsonObject2.put("data", "Fulfillment Added");
            jsonObject2.put("eventDescription", "Fulfillment Added");
            // The event is keyed by the order id, while the status change below is keyed by the
            // invoice id.
            jsonObject2.put("aggregateId", activity.orderId);
            jsonObject2.put("screenId", "073664B1-CD21-46A5-8514-6F4BBFBCFEF1");
            jsonObject2.put("devicetypeid", "9914DCB0-9643-46AE-8BD3-861D71CF50D9");
            jsonObject2.put("Timestamp", activity.currentDateTime);
            System.out.println("UpdateTimeline----" + jsonObject2.toString());
            AppUtils utils = AppUtils.getInstance();
            String token = activity.userToken;
            String json = jsonObject2.toString();
            utils.updateTimeline(token, json);
        } catch (JSONException e2) {
            // A JSON error here only skips the timeline event; the status change below still runs.
            e2.printStackTrace();
        }
        // update DB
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
            // Inside finally, so the helper is closed even when update throws.
            databaseHelper.close();
        }
    }
}

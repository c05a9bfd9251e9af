/*
 * Handles a customer update reply on the UI thread. It reads the "succeeded" flag and, once the
 * reply parses, posts a timeline event whether or not the update succeeded. Only on success does
 * it close the loading dialog, write the activity's status into the local customer table and
 * reload the customer on the activity.
 */
package app.customer.callbacks;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import com.example.arcomdriver.customer.Activity_UpdateMasterCustomer;

import org.json.JSONException;
import org.json.JSONObject;

import app.database.DatabaseHelper;
import app.sync.AppUtils;

public final class UpdateResultRunnable implements Runnable {

    public final CustomerUpdateCallback callback;
    public final String json;

    public UpdateResultRunnable(CustomerUpdateCallback callback, String json) {
        this.callback = callback;
        this.json = json;
    }

    @Override
    public final void run() {
        boolean succeeded;
        Activity_UpdateMasterCustomer activity = callback.activity;
        JSONObject obj;
        try {
            obj = new JSONObject(json);
            System.out.println(obj);
            succeeded = obj.getBoolean("succeeded");
        } catch (JSONException e) {
            e.printStackTrace();
            // Unparseable JSON or a missing "succeeded" key returns here, before the timeline
            // event and without touching the loading dialog.
            return;
        }
        try {
            JSONObject timelineObject = new JSONObject();
            Activity_UpdateMasterCustomer activ = callback.activity;
            // The event carries the user, the customer id and the update timestamp held on the
            // activity; the screen id and device type id are fixed strings.
            timelineObject.put("userId", activ.userId);
            timelineObject.put("email", activ.userEmail);
            timelineObject.put("messageType", "");
            timelineObject.put("data", "Customer details updated");
            timelineObject.put("eventDescription", "Customer details updated");
            timelineObject.put("aggregateId", activ.customerId);
            timelineObject.put("screenId", "15f0b187-ea4b-4618-bb8a-d656c352a2d5");
            timelineObject.put("devicetypeid", "9914DCB0-9643-46AE-8BD3-861D71CF50D9");
            timelineObject.put("Timestamp", activ.timestamp);
            System.out.println("UpdateTimeline----" + timelineObject.toString());
            AppUtils.getInstance().updateTimeline(activ.authToken, timelineObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A failed update only shows a toast, and the loading dialog is not dismissed on this
        // path.
        if (!succeeded) {
            Toast.makeText(callback.activity, "Please try again later!!", Toast.LENGTH_SHORT).show();
            return;
        }
        Dialog load = activity.loadingDialog;
        if (load != null && load.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        DatabaseHelper handler = new DatabaseHelper(activity);
        handler.getWritableDatabase();
        SQLiteDatabase database = handler.getReadableDatabase();
        try {
            String custID = activity.customerId;
            String approvalStatus = activity.status;
            ContentValues data = new ContentValues();
            data.put("status", approvalStatus);
            // Only the status column is written, for the row whose Id equals the activity's
            // customer id; if no row matches, nothing changes.
            database.update("customer", data, "Id=?", new String[]{String.valueOf(custID)});
        } finally {
            // The finally block closes the helper and reloads the customer even if the update
            // throws.
            handler.close();
            Activity_UpdateMasterCustomer.reloadCustomer(activity);
        }
    }
}

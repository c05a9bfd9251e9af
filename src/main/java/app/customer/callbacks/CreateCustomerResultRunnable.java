/*
 * Handles the server's reply to a quick-customer create request on the UI thread. On success it
 * logs a "Customer details added" timeline event through AppUtils for the new customer id, then
 * starts SyncLastSyncedDataTask for that id. On failure it shows a retry toast.
 */
package app.customer.callbacks;

import android.widget.Toast;

import app.sync.AppUtils;
import com.example.arcomdriver.customer.Activity_CreateQuickCustomer;
import com.example.arcomdriver.customer.SyncLastSyncedDataTask;

import org.json.JSONException;
import org.json.JSONObject;

public final class CreateCustomerResultRunnable implements Runnable {
    public final QuickCustomerCallback holder;
    public final String response;

    public CreateCustomerResultRunnable(QuickCustomerCallback holder, String response) {
        this.holder = holder;
        this.response = response;
    }

    @Override
    public final void run() {
        try {
            JSONObject jsonData = new JSONObject(response);
            boolean succeeded = jsonData.getBoolean("succeeded");
            // data is read before succeeded is checked, so a reply without a data key goes
            // straight to the outer catch: nothing is shown and no sync starts.
            String customerId = jsonData.getString("data");
            if (succeeded) {
                try {
                    JSONObject activityObj = new JSONObject();
                    activityObj.put("userId", this.holder.activity.userId);
                    activityObj.put("email", this.holder.activity.userEmail);
                    activityObj.put("messageType", "");
                    activityObj.put("data", "Customer details added");
                    activityObj.put("eventDescription", "Customer details added");
                    activityObj.put("aggregateId", customerId);
                    activityObj.put("screenId", "15f0b187-ea4b-4618-bb8a-d656c352a2d5");
                    activityObj.put("devicetypeid", "9914DCB0-9643-46AE-8BD3-861D71CF50D9");
                    // The event's timestamp comes from the callback's name field.
                    activityObj.put("Timestamp", this.holder.name);
                    AppUtils.getInstance().updateTimeline(this.holder.activity.token, activityObj.toString());
                } catch (JSONException e) {
                    // A failure to build the event is only printed; the sync below still runs.
                    e.printStackTrace();
                }
                Activity_CreateQuickCustomer activity = this.holder.activity;
                new SyncLastSyncedDataTask(activity, activity.syncDate, customerId).execute((Object[]) null);
            } else {
                Toast.makeText(this.holder.activity, "Please try again later!!", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }
}

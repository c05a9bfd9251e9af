/*
 * Runs on the UI thread with the update-order reply. When the reply reports success, it starts an
 * app sync tagged "UpdateOrder". It then sends a timeline event for the presale order update,
 * built from the activity's user, email, order id and current date.
 */
package app.order.sync;

import app.sync.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class UpdateOrderTimelineRunnable implements Runnable {

    public final UpdateOrderCallback callback;
    public final String responseBody;

    public UpdateOrderTimelineRunnable(UpdateOrderCallback callback, String responseBody) {
        this.callback = callback;
        this.responseBody = responseBody;
    }

    @Override
    public void run() {
        try {
            JSONObject resO = new JSONObject(responseBody);
            boolean isSuccess = resO.getBoolean("succeeded");
            // A missing succeeded or data key throws, and neither the sync nor the timeline call
            // happens.
            String data = resO.getString("data");

            // A false succeeded ends here: no sync, no timeline event, and this class leaves the
            // progress dialog alone.
            if (!isSuccess) return;

            // startSync receives the activity's progressDialog and currentDate, and runs before
            // the timeline payload is built.
            AppUtils.getInstance().startSync(callback.activity, "UpdateOrder", callback.activity.progressDialog, callback.activity.currentDate);

            try {
                JSONObject childJSONObject = new JSONObject();
                childJSONObject.put("userId", callback.activity.userId);
                childJSONObject.put("email", callback.activity.email);
                childJSONObject.put("messageType", "");
                childJSONObject.put("data", "Updated Presale Order");
                childJSONObject.put("eventDescription", "Updated Presale Order");
                childJSONObject.put("aggregateId", callback.activity.orderId);
                childJSONObject.put("screenId", "073664B1-CD21-46A5-8514-6F4BBFBCFEF1");
                childJSONObject.put("devicetypeid", "9914DCB0-9643-46AE-8BD3-861D71CF50D9");
                // The Timestamp reuses the same currentDate that was passed to startSync.
                childJSONObject.put("Timestamp", callback.activity.currentDate);
                System.out.println("UpdateTimeline----"+ childJSONObject.toString());
                // The payload is sent as a JSON string via updateTimeline(T1, ...).
                AppUtils.getInstance().updateTimeline(callback.activity.token, childJSONObject.toString());
            } catch (JSONException e1) { e1.printStackTrace(); }

        } catch (JSONException e) { e.printStackTrace(); }

    }
}

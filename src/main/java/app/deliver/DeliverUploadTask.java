/*
 * Runs on the UI thread with the delivery upload's reply body: it parses the body as JSON, logs
 * it, and when "succeeded" is true posts a "Deliver Added" timeline entry for the order using the
 * activity's user, order, date and token.
 */
package app.deliver;

import app.sync.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeliverUploadTask implements Runnable {
    public final DeliverUploadCallback listener;
    public final String response;

    public DeliverUploadTask(DeliverUploadCallback listener2, String response) {
        this.listener = listener2;
        this.response = response;
    }

    @Override
    public final void run() {
        StringBuilder append = new StringBuilder().append("UploadResponse---");
        try {
            JSONObject jsonObject = new JSONObject(this.response);
            System.out.println(append.append(jsonObject.toString()).toString());
            // A missing or non-boolean "succeeded", like unparseable body text, throws
            // JSONException, which is printed and skips the timeline.
            if (jsonObject.getBoolean("succeeded")) {
                try {
                    JSONObject jsonTimeline = new JSONObject();
                    jsonTimeline.put("userId", this.listener.deliver.userId);
                    jsonTimeline.put("email", this.listener.deliver.userEmail);
                    jsonTimeline.put("messageType", "");
                    jsonTimeline.put("data", "Deliver Added");
                    jsonTimeline.put("eventDescription", "Deliver Added");
                    jsonTimeline.put("aggregateId", this.listener.deliver.orderId);
                    // The screen and device type ids are fixed constants sent with every timeline
                    // entry.
                    jsonTimeline.put("screenId", "073664B1-CD21-46A5-8514-6F4BBFBCFEF1");
                    jsonTimeline.put("devicetypeid", "9914DCB0-9643-46AE-8BD3-861D71CF50D9");
                    // Timestamp reuses the same currentDate that the callback passed to startSync.
                    jsonTimeline.put("Timestamp", this.listener.deliver.currentDate);
                    System.out.println("UpdateTimeline----" + jsonTimeline.toString());
                    AppUtils.getInstance().updateTimeline(this.listener.deliver.token, jsonTimeline.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }
}

/*
 * Parses the add-stop server response. It hides the progress indicator and stores "data" as the
 * activity's addedStopId. When "succeeded" is true it queues StopAddedTask on the UI thread with
 * that value.
 */
package com.example.arcomdriver.route;

import app.callbacks.AddStopPlanningResponseHandler;
import app.sync.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class StopResponseTask implements Runnable {
    public final String response;
    public final AddStopPlanningResponseHandler holder;

    public StopResponseTask(AddStopPlanningResponseHandler holder, String response) {
        this.holder = holder;
        this.response = response;
    }

    @Override
    public final void run() {
        AddStopPlanningResponseHandler holder = this.holder;
        try {
            AppUtils.getInstance().hideProgress();
            JSONObject c = new JSONObject(response);
            System.out.println("SuccessStop---" +c);
            // A missing "data" key throws here, so addedStopId is left unchanged and nothing
            // further runs.
            String data = c.getString("data");
            holder.activity.addedStopId = c.getString("data");
            // When "succeeded" is false nothing more happens; the progress indicator was already
            // hidden above.
            boolean success = c.getBoolean("succeeded");
            if (success) {
                holder.activity.runOnUiThread(
                        new StopAddedTask(StopResponseTask.this,data));

            }
        } catch (JSONException e) {
            // A JSON error is only logged, and the user sees no message.
            e.printStackTrace();
        }
    }

}

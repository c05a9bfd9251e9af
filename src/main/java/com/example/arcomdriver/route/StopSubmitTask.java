/*
 * Handles the server's reply to a stop submission, parsing this.json as a JSON object. The "data"
 * string is read before success is checked, so a reply without it throws JSONException; that
 * exception is only printed and nothing else runs. Otherwise customerName is copied onto the
 * activity. A true "succeeded" then queues StopAddedRunnable on the UI thread with the data, and a
 * false one queues a runnable that hides progress and shows the server's message.
 */
package com.example.arcomdriver.route;

import android.widget.Toast;

import app.callbacks.AddStopPlanningCallback;
import app.sync.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class StopSubmitTask implements Runnable {
   public final AddStopPlanningCallback owner;
   public final String json;

   public StopSubmitTask(AddStopPlanningCallback owner, String json) {
      this.owner = owner;
      this.json = json;
   }

   @Override
    public final void run() {
        final AddStopPlanningCallback owner = this.owner;
        try {
            JSONObject jsonObject = new JSONObject(this.json);
            System.out.println("SuccessStop---" + jsonObject);
            final String data = jsonObject.getString("data");
            // Copied before the branch, so it is set whether or not the submission succeeded.
            owner.activity.customerName = owner.customerName;
            // getBoolean throws if "succeeded" is missing or not convertible to a boolean; the
            // outer catch then prints it and nothing is posted.
            if (jsonObject.getBoolean("succeeded")) {
                owner.activity.runOnUiThread(new StopAddedRunnable(this, data));
            } else {
                owner.activity.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        StopSubmitTask task = StopSubmitTask.this;
                        try {
                            // Progress is hidden first, so it clears even when the message can't
                            // be read.
                            AppUtils.getInstance().hideProgress();
                            // Only the first server message is shown; a missing or empty
                            // "messages" array skips the toast.
                            String message = jsonObject.getJSONArray("messages").getString(0);
                            Toast.makeText(task.owner.activity.context, message, Toast.LENGTH_SHORT).show();
                            AppUtils.getInstance().hideKeyboard(task.owner.activity);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            AppUtils.getInstance().hideKeyboard(task.owner.activity);
                        }
                    }
                });
            }

        } catch (JSONException e) {
            // Any parse failure is only printed; no toast is shown and the progress indicator is
            // not hidden here.
            e.printStackTrace();
        }
    }
}

/*
 * Handles the server reply to an add-stop request. It parses the reply and copies its "data"
 * string into the activity's unusedText4, where it later becomes the new stop's first ItemModel
 * field. Then, on the UI thread, it either starts StopAddedNotifier with that string or shows the
 * first server message. A reply that is not valid JSON is only printed, and no UI thread work is
 * posted.
 */
package com.example.arcomdriver.route;

import app.callbacks.AddStopResponseCallback;
import app.sync.AppUtils;

public final class StopAddResponseTask implements Runnable {

    /**
     * Add-stop callback whose activity field is the Activity_AddStopBK being updated.
     */
    public final AddStopResponseCallback host;
    public final String response;

    public StopAddResponseTask(AddStopResponseCallback host, String response) {
        this.host = host;
        this.response = response;
    }

    @Override
    public final void run() {
        AddStopResponseCallback self = this.host;
        try {
            org.json.JSONObject json = new org.json.JSONObject(this.response);
            System.out.println("SuccessStop---" + json);
            // optString yields an empty string when "data" is absent, so both the field and the
            // notifier get "" rather than null.
            String dataVal = json.optString("data");
            String findStr1 = json.optString("data");
            self.activity.unusedText4 = findStr1;
            java.lang.Runnable r;
            // A missing "succeeded" field is treated as a failure, so the failure branch runs
            // and the progress indicator is hidden.
            if (json.optBoolean("succeeded")) {
                r = new StopAddedNotifier(this, dataVal);
                self.activity.runOnUiThread(r);
            } else {
                // The failure handler reads json after run has returned; this works because json
                // is never reassigned.
                r = new java.lang.Runnable() {
                    @Override
                    public final void run() {
                        StopAddResponseTask sub = StopAddResponseTask.this;
                        try {
                            AppUtils.getInstance().hideProgress();
                            // Shows only the first server message; a missing or empty
                            // "messages" array skips the toast.
                            String messag = json.getJSONArray("messages").getString(0);
                            android.widget.Toast.makeText(sub.host.activity.activity, messag, android.widget.Toast.LENGTH_SHORT).show();
                            AppUtils ut = AppUtils.getInstance();
                            Activity_AddStopBK cbH = sub.host.activity;
                            ut.hideProgress();
                        } catch (org.json.JSONException e) {
                            e.printStackTrace();
                        }
                    }
                };
                self.activity.runOnUiThread(r);
            }
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
    }
}

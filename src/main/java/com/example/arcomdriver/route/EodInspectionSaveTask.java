/*
 * Handles the reply to saving an end-of-day inspection. When "succeeded" is true, the UI thread
 * stores the returned "data" as Route_InsID in the rdSODPreferences store, shows a toast, opens
 * Activity_RouteSummary with a "from" and "routename" bundle and closes the current activity. A
 * false flag only logs, and malformed JSON only prints a stack trace, so in both cases the user
 * stays on the screen.
 */
package com.example.arcomdriver.route;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import app.callbacks.EodResponseCallback;
import app.sync.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class EodInspectionSaveTask implements Runnable {
    public final EodResponseCallback activityHolder;
    public final String responseBody;

    public EodInspectionSaveTask(EodResponseCallback callback, String responseBody) {
        this.activityHolder = callback;
        this.responseBody = responseBody;
    }

    @Override
    public void run() {
        try {
            // Progress is hidden before parsing, so it is hidden on every path, including a
            // JSONException.
            AppUtils.getInstance().hideProgress();
            JSONObject jsonObject = new JSONObject(responseBody);
            System.out.println("Success---"+jsonObject);
            // "data" is read before the success check, so a reply that lacks "data" goes to the
            // catch even when "succeeded" is true.
            String data = jsonObject.getString("data");
            if(jsonObject.getBoolean("succeeded")){
                activityHolder.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EodResponseCallback callback = activityHolder;
                        callback.activity.preferences = callback.activity.getSharedPreferences("rdSODPreferences", Context.MODE_PRIVATE);
                        SharedPreferences sharedPreferences = activityHolder.activity.preferences;
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        edit.putString("Route_InsID", data);
                        // apply writes to disk in the background, but the new value is visible at
                        // once to readers of the same preferences object.
                        edit.apply();
                        Bundle bundleForAnalytics = new Bundle();
                        bundleForAnalytics.putString("from", callback.activity.fromEod ? "EOD" : "Cancel");
                        bundleForAnalytics.putString("routename",callback.activity.routeName);
                        Toast.makeText(activityHolder.activity, "Inspection Added Successfully!", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(activityHolder.activity, Activity_RouteSummary.class);
                        intent.putExtras(bundleForAnalytics);
                        activityHolder.activity.startActivity(intent);
                        // The summary screen is started before the current activity is closed.
                        AppUtils.getInstance().closeActivity(activityHolder.activity);
                    }
                });
            }
            else {
                System.out.println("FAILURE RESPONSE");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

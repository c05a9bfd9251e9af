/*
 * Handles the load-truck response text: it hides the progress, parses the JSON, and on "succeeded"
 * shows the first entry of "messages" as an alert on the owner's activity.
 */
package com.example.arcomdriver.route.deliverorders;

import app.sync.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.delivery.LoadTruckCallback;

public final class LoadTruckResponseRunnable implements Runnable {
    public final String response;
    public final LoadTruckCallback owner;

    public LoadTruckResponseRunnable(LoadTruckCallback callback, String response) {
        this.owner = callback;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            // Progress is hidden before parsing, so it goes away even if the response is not valid
            // JSON.
            AppUtils.getInstance().hideProgress();
            JSONObject resobj = new JSONObject(response);
            System.out.println("LoadTRUCK Success---" + resobj);
            // A false "succeeded" shows nothing. A missing key throws JSONException, which is
            // caught below.
            if (resobj.getBoolean("succeeded")) {
                owner.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONArray messages = resobj.getJSONArray("messages");
                            // An empty "messages" array shows no alert.
                            if (messages.length() > 0) {
                                Activity_LoadTruck.showAlert(owner.activity, messages.getString(0));
                            }
                        } catch (JSONException e) {
                            // Inside the posted runnable, a missing "messages" array is rethrown
                            // unchecked instead of going to the outer catch.
                            throw new RuntimeException(e);
                        }
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppUtils.getInstance().hideProgress();
        }
    }
}

/*
 * Parses the reply string it was built with each time it runs. It shows toasts on the owner's
 * activity, so it has to run on the main thread.
 */
package com.example.arcomdriver.route;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import app.callbacks.AddStopResponseHandler;
import app.sync.AppUtils;

/**
 * The UI-thread half of an add-stop reply: on success the stop's new id is kept as the stop's key
 * and a confirmation shown; otherwise the server's first message.
 */
public final class StopAddResponseHandler implements Runnable {
    public final AddStopResponseHandler owner;
    public final String response;

    public StopAddResponseHandler(AddStopResponseHandler owner, String response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        // Hidden before parsing, so the indicator closes even when the reply is not valid JSON.
        AppUtils.getInstance().hideProgress();
        try {
            JSONObject json = new JSONObject(response);
            if (json.getBoolean("succeeded")) {
                owner.activity.unusedText4 = json.getString("data");
                Toast.makeText(owner.activity, "Stop Added Successfully!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(owner.activity, json.getJSONArray("messages").getString(0), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A reply that is not JSON, has no succeeded field, or has an empty messages list ends
            // here with only a stack trace.
            e.printStackTrace();
        }
    }
}

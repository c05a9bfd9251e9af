/*
 * Parses a route-status response body and, only when its "succeeded" flag is true, posts
 * RouteStatusTask with the parsed object to the history activity's UI thread. Malformed JSON or a
 * missing flag is printed and dropped.
 */
package com.example.arcomdriver.route;

import app.callbacks.RouteHistoryCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class RouteStatusUpdater implements Runnable {
    public final String json;

    public final RouteHistoryCallback callback;

    @Override
    public final void run() {
        try {
            JSONObject jSONObject = new JSONObject(json);
            System.out.println("Route status Update---" + jSONObject);
            // A false flag ends the chain without any message to the user.
            if (jSONObject.getBoolean("succeeded")) {
                callback.activity.runOnUiThread(new RouteStatusTask(this, jSONObject));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public RouteStatusUpdater(RouteHistoryCallback routeHistoryCallback, String str) {
        this.callback = routeHistoryCallback;
        this.json = str;
    }
}

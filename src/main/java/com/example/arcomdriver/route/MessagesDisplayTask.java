package com.example.arcomdriver.route;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Reads the status messages and then tells the history screen that the route status was updated.
 */
public final class MessagesDisplayTask implements Runnable {
    public final RouteStatusTask statusTask;

    @Override
    public final void run() {
        try {
            JSONArray jSONArray = this.statusTask.object.getJSONArray("messages");
            Activity_RouteHistory activity_RouteHistory = this.statusTask.updater.callback.activity;
            // The value is discarded, but the call still throws when "messages" is empty; the
            // exception is logged.
            jSONArray.getString(0);
            Activity_RouteHistory.onRouteStatusUpdated(activity_RouteHistory);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public MessagesDisplayTask(RouteStatusTask routeStatusTask) {
        this.statusTask = routeStatusTask;
    }
}

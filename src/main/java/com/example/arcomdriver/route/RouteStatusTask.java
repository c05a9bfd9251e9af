/*
 * Passes a successful route-status response to the UI thread by posting a MessagesDisplayTask,
 * which reads the "messages" array from the object kept here.
 */
package com.example.arcomdriver.route;

import org.json.JSONObject;

public final class RouteStatusTask implements Runnable {
    public final JSONObject object;

    public final RouteStatusUpdater updater;

    @Override
    public final void run() {
        this.updater.callback.activity.runOnUiThread(new MessagesDisplayTask(this));
    }

    public RouteStatusTask(RouteStatusUpdater routeStatusUpdater, JSONObject jSONObject) {
        this.updater = routeStatusUpdater;
        this.object = jSONObject;
    }
}

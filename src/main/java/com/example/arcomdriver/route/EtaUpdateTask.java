/*
 * Checks that an ETA update reply parses as a JSON object, and logs it. A valid reply leads only
 * to an empty runnable posted on the route activity's UI thread. A body that does not parse closes
 * that activity.
 */
package com.example.arcomdriver.route;

import org.json.JSONException;
import org.json.JSONObject;

import app.sync.AppUtils;

public final class EtaUpdateTask implements Runnable {
    public final ParseResponseCallback routeHolder;
    public final String responseBody;

    public EtaUpdateTask(ParseResponseCallback route360Activity, String responseBody) {
        this.routeHolder = route360Activity;
        this.responseBody = responseBody;
    }

    @Override
    public void run() {
        ParseResponseCallback route = routeHolder;
        try {
            JSONObject jsonObject = new JSONObject(responseBody);
            System.out.println("ETAupdate---"+jsonObject);
            // NoOpRunnable does nothing, so the success path has no visible effect.
            route.route.runOnUiThread(new NoOpRunnable());
        } catch (JSONException e) {
            e.printStackTrace();
            route.route.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppUtils.getInstance().closeActivity(route.route);
                }
            });
        }
    }
}

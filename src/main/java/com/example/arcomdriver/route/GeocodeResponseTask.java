/*
 * Handles a geocoding reply for the route screen. The first result's position becomes a "lat,lng"
 * string, stored as the activity's start coordinates. A second geocode request is then sent for
 * the listener's address, with a RouteCallback bound to the same activity. Parsing runs on
 * whatever thread calls run, while the follow-up request and the error path are posted to the UI
 * thread. Any JSON error, such as an empty "items" array or a missing lat field, skips the second
 * request and only hides the progress indicator.
 */
package com.example.arcomdriver.route;

import app.callbacks.RouteCallback;
import app.sync.ApiRequests;
import app.sync.AppUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public final class GeocodeResponseTask implements Runnable {
    public final com.example.arcomdriver.route.ShowResponseCallback listener;
    public final String response;

    public GeocodeResponseTask(com.example.arcomdriver.route.ShowResponseCallback listener, String response) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    public final void run() {
        com.example.arcomdriver.route.ShowResponseCallback self = listener;
        try {
            JSONObject jsonObject = new JSONObject(response);
            System.out.println("Map Success---" + jsonObject);
            JSONObject items = jsonObject.getJSONArray("items").getJSONObject(0);
            JSONObject address = items.getJSONObject("address");
            JSONObject position = items.getJSONObject("position");
            double lat = position.getDouble("lat");
            double lng = position.getDouble("lng");
            // Example: lat 12.5 and lng 77.25 give "12.5,77.25", and the same string is then
            // copied into startCoords.
            self.activity.unusedText = lat + "," + lng;
            self.activity.startCoords = self.activity.unusedText;
            System.out.println("getCoordsstarts:" + self.activity.unusedText);
            self.activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    com.example.arcomdriver.route.ShowResponseCallback scb = listener;
                    com.example.arcomdriver.route.Activity_Route360 ref = scb.activity;
                    String getCoordsEnd = scb.address;
                    try {
                        ApiRequests api = ApiRequests.getInstance();
                        RouteCallback callback = new RouteCallback(ref);
                        api.geocode(getCoordsEnd, callback);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            self.activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    AppUtils.getInstance().hideProgress();
                }
            });
        }
    }
}

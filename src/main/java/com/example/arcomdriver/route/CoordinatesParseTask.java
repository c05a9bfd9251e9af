/*
 * Parses a geocoding JSON reply and stores the first item's position on the route screen as a
 * "lat,lng" string. It then posts work to the UI thread that sends a follow-up geocode request for
 * the route day, with a Route360ResponseCallback for the route and routeId. If the reply is
 * malformed, the keyboard is hidden on the UI thread instead. The task reads the callback's route,
 * routeDayId and routeId, so those must be set before it runs.
 */
package com.example.arcomdriver.route;

import java.io.IOException;

import app.callbacks.Route360ResponseCallback;
import app.callbacks.RouteSubmitCallback;
import app.sync.ApiRequests;
import app.sync.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class CoordinatesParseTask implements Runnable {

    public final RouteSubmitCallback request;
    public final String responseJson;

    public CoordinatesParseTask(RouteSubmitCallback request, String responseJson) {
        this.request = request;
        this.responseJson = responseJson;
    }

    public void run() {
        RouteSubmitCallback request=  this.request;
        String json = this.responseJson;
        double lat=0.0,lng = 0.0;
        try {
            JSONObject jSONItems = new JSONObject(json);
            System.out.println("etaMap Success---" + jSONItems);
            // Only the first element of "items" is used; an empty array throws JSONException and
            // takes the catch path.
            JSONObject jSONObjectItem = jSONItems.getJSONArray("items").getJSONObject(0);
            // The result is discarded, but a missing "address" object still throws, so such an
            // item counts as a parse failure.
            jSONObjectItem.getJSONObject("address");
            JSONObject jSONObjectPosition = jSONObjectItem.getJSONObject("position");
            lat = jSONObjectPosition.getDouble("lat");
            lng = jSONObjectPosition.getDouble("lng");

            // Example: lat 12.5 and lng 77.25 give "12.5,77.25". The write happens on the calling
            // thread, before the UI post.
            request.route.startCoords = lat+","+lng;
            System.out.println("getCoordsstarts:" +request.route.startCoords);
            request.route.runOnUiThread(new Runnable() {
                public void run() {
                    RouteSubmitCallback request = CoordinatesParseTask.this.request;
                    Activity_Route360 route = request.route;
                    String routeDayId = request.routeDayId;
                    String coords = route.startCoords;
                    String routeId = request.routeId;
                    try {
                        ApiRequests requests = ApiRequests.getInstance();
                        // An IOException from the request is only printed.
                        requests.geocode(routeDayId   , new Route360ResponseCallback(route, routeId));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
            // Parse failures close the keyboard on the UI thread because this task may run off it.
            request.route.runOnUiThread(new Runnable() {
                public void run() {
                    AppUtils.getInstance().hideKeyboard(request.route);
                }
            });
        }
    }
}

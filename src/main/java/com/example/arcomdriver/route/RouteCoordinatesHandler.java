/*
 * Takes a geocoding response for the route screen and stores the first item's coordinates as
 * "lat,lng" in unusedText and unusedNote. It then starts a worker thread that requests a truck
 * route from the activity's startCoords to those coordinates. From the route summary it shows the
 * travel time as an "ahead" label and the distance in miles, and passes an arrival timestamp to
 * syncArrivalTime. An empty route list shows a toast, and a failed geocoding parse hides the
 * keyboard.
 */
package com.example.arcomdriver.route;

import android.os.Build;
import android.widget.TextView;
import android.widget.Toast;

import app.callbacks.RouteCallback;
import platform.compat.ResolverContextCompat;
import app.sync.AppUtils;
import app.sync.ApiUrls;

import java.io.IOException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RouteCoordinatesHandler implements Runnable {
    public final RouteCallback owner;
    public final String response;

    @Override
    public final void run() {
        RouteCallback cb = this.owner;
        try {
            JSONObject root = new JSONObject(this.response);
            System.out.println("Map Success---" + root);
            // Only the first item is used. An empty items array throws and goes to the catch that
            // hides the keyboard.
            JSONObject firstItem = root.getJSONArray("items").getJSONObject(0);
            firstItem.getJSONObject("address");
            JSONObject position = firstItem.getJSONObject("position");
            double lat = position.getDouble("lat");
            double lng = position.getDouble("lng");
            // The coordinates are joined as "lat,lng", for example "40.1,-74.2", which is placed
            // directly into the route query as the destination.
            cb.activity.unusedText = "" + lat + "," + lng;
            Activity_Route360 routeActivity = cb.activity;
            routeActivity.unusedNote = routeActivity.unusedText;
            System.out.println("getCoordsstarts:" + cb.activity.unusedText);
            // Both ends are copied into final locals before the thread starts, so later changes to
            // the activity fields do not alter this request.
            final String origin = routeActivity.startCoords;
            final String destination = routeActivity.unusedNote;
            // The route request runs on a worker thread; screen updates are posted back to the
            // UI thread.
            new Thread(new Runnable() {
                @Override
                public final void run() {
                    final Activity_Route360 activity = RouteCoordinatesHandler.this.owner.activity;
                    System.out.println("FOR Dsitance:" + origin + ";" + destination);
                    try {
                        OkHttpClient client = new OkHttpClient().newBuilder().build();
                        RequestBody.create(MediaType.parse("text/plain"), "");
                        Request request = new Request.Builder()
                                .url(ApiUrls.resolve("https://router.hereapi.com/v8/routes?origin=" + origin + "&destination=" + destination
                                        + "&return=summary,typicalDuration&transportMode=truck&apikey=YOUR_HERE_API_KEY"))
                                .build();
                        Response result = client.newCall(request).execute();
                        // A non-successful status code skips every update, with no toast or
                        // message.
                        if (result.isSuccessful()) {
                            String body = result.body().string();
                            System.out.println("FOR Dsitance:" + body);
                            JSONArray routes = new JSONObject(body).getJSONArray("routes");
                            // Only the first section of the first route is read. An empty routes
                            // array shows the toast instead.
                            if (routes.length() > 0) {
                                JSONObject section = routes.getJSONObject(0).getJSONArray("sections")
                                        .getJSONObject(0);
                                JSONObject summary = section.getJSONObject("summary");
                                section.getJSONObject("arrival");
                                // The duration is treated as seconds: it is added with
                                // Calendar.SECOND and split by 3600 and 60 below.
                                int duration = summary.getInt("duration");
                                final String serverTime;
                                // Below API level 26 no timestamp is built, and syncArrivalTime
                                // receives an empty string.
                                if (Build.VERSION.SDK_INT >= 26) {
                                    ResolverContextCompat.ensureInitialized();
                                    DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                                    Calendar instance = Calendar.getInstance();
                                    // The timestamp sent as arrival time is now plus the route
                                    // duration. The pattern puts a literal 'Z' on local time.
                                    instance.add(Calendar.SECOND, duration);
                                    serverTime = format.format(instance.getTime());
                                    System.out.println("serverTimeSync:" + serverTime);
                                } else {
                                    serverTime = "";
                                }
                                // For example, a duration of 3725 gives hours 1 and minutes (3725
                                // % 3600) / 60 = 2, shown as "01Hr:02min ahead". A duration of 125
                                // gives hours 0 and "02min ahead". Leftover seconds are dropped.
                                int hours = duration / 3600;
                                int minutes = duration % 3600 / 60;
                                NumberFormat format = new DecimalFormat("00");
                                String hoursText = format.format(hours);
                                String minutesText = format.format(minutes);
                                // The length is multiplied by the metres-to-miles factor below;
                                // for example, 16093 gives "10.00 ml".
                                final int length = summary.getInt("length");
                                final TextView etaView;
                                final String etaLabel;
                                if (hours == 0) {
                                    etaView = activity.etaText;
                                    etaLabel = minutesText + "min ahead";
                                } else {
                                    etaView = activity.etaText;
                                    etaLabel = hoursText + "Hr:" + minutesText + "min ahead";
                                }
                                // The values are computed on the worker thread and applied only
                                // inside this UI-thread task, because views must be touched on the
                                // UI thread.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public final void run() {
                                        etaView.setText(etaLabel);
                                        activity.distanceText.setText(String.format("%.2f", Double.valueOf(length * 0.000621371192)) + " ml");
                                        activity.syncArrivalTime(serverTime, "");
                                    }
                                });
                            } else {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public final void run() {
                                        Toast.makeText(activity, "Route calculation failed: Couldn't find a route", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    } catch (IOException | RuntimeException e) {
                        // Network and parse errors inside the route request are logged and are not
                        // caught by the outer handler.
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } catch (JSONException e) {
            e.printStackTrace();
            // The keyboard is hidden from the UI thread even though no data could be read.
            cb.activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    AppUtils.getInstance().hideKeyboard(RouteCoordinatesHandler.this.owner.activity);
                }
            });
        }
    }

    public RouteCoordinatesHandler(RouteCallback routeCallback, String response) {
        this.owner = routeCallback;
        this.response = response;
    }
}

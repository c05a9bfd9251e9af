/*
 * Fills the Activity_Route360 summary screen from one route's values: stop count, names, total
 * time, distance in miles, status label and colour, route code, truck, driver and day count. It
 * then starts a thread that geocodes the last stop's name. That thread tries the platform Geocoder
 * first and falls back to an HTTP geocode request, then appends the point to routePoints. If the
 * loading dialog is still showing, it dismisses it, asks for fine location permission when it is
 * missing, copies routeItems into activeStops and finishedStops, and calls selectCurrentStop.
 */
package app.callbacks;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.sync.ApiUrls;

import com.bmobile.order.R;
import com.example.arcomdriver.route.Activity_Route360;
import com.google.android.gms.maps.model.LatLng;
import com.here.sdk.core.GeoCoordinates;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RouteInfoUpdater implements Runnable {
    public final Route360Callback callback;
    /**
     * Total duration in seconds as a numeric string. It is parsed with Double.parseDouble, so
     * "5400.5" is accepted, but a non-numeric value throws NumberFormatException out of run.
     */
    public final String durationSeconds;
    /**
     * Total distance in meters as a numeric string; run converts it to miles for the label.
     */
    public final String distanceMeters;
    public final String truckName;
    public final String driverName;
    public final String routeName;
    public final String routeSubtitle;
    public final String routeCode;
    /**
     * Must be non-null, because run switches on it; only four exact values change the status
     * label.
     */
    public final String status;

    /**
     * The argument order differs from the field order (routeName, routeSubtitle, durationSeconds,
     * status, routeCode, truckName, driverName, distanceMeters), so callers must match this
     * signature.
     */
    public RouteInfoUpdater(Route360Callback callback, String routeName, String routeSubtitle, String durationSeconds, String status,
                            String routeCode, String truckName, String driverName, String distanceMeters) {
        this.callback = callback;
        this.durationSeconds = durationSeconds;
        this.distanceMeters = distanceMeters;
        this.truckName = truckName;
        this.driverName = driverName;
        this.routeName = routeName;
        this.routeSubtitle = routeSubtitle;
        this.status = status;
        this.routeCode = routeCode;
    }

    @Override
    public final void run() {
        // Every view update here must happen on the UI thread; only the geocoding below moves to
        // its own thread.
        Activity_Route360 activity = callback.activity;

        activity.stopsCountText.setText(String.valueOf(activity.routeItems.size()));
        activity.stopNameText.setText(routeName);
        activity.stopAddressText.setText(routeSubtitle);

        // flagFour alone decides whether the add-stop layout is shown or removed from the layout.
        if (activity.flagFour) {
            activity.findViewById(R.id.addStopLayout).setVisibility(View.VISIBLE);
        } else {
            activity.findViewById(R.id.addStopLayout).setVisibility(View.GONE);
        }

        String durationMinutes = String.valueOf(Double.parseDouble(durationSeconds) / 60);
        String durationHours = String.valueOf((Double.parseDouble(durationSeconds) / 60) / 60);

        // Example: "5400" gives durationMinutes "90.0" and durationHours "1.5". Splitting at the
        // dot keeps the whole parts, so intHours is 1 and intMinutes is 90.0 % 60 = 30.
        String[] hours = durationHours.split("\\.");
        String[] minutes = String.valueOf(Double.parseDouble(durationMinutes) % 60).split("\\.");

        int intHours = Integer.parseInt(hours[0]);
        int intMinutes = Integer.parseInt(minutes[0]);

        String truckHours = String.valueOf(intHours);
        truckHours.equalsIgnoreCase("0");

        if (durationSeconds.contains(".00")) {
            durationSeconds.replace(".00", "");
        }

        // The shown time uses integer arithmetic on the truncated seconds. For example, 5400.9
        // becomes 5400, which gives totalMinutes 90, minutesPart 30 and totalHours 1.
        int seconds = (int) Double.parseDouble(durationSeconds);
        int secondsPart = seconds % 60;
        int totalMinutes = seconds / 60;
        int minutesPart = totalMinutes % 60;
        int totalHours = totalMinutes / 60;
        int fullDays = seconds / 86400;
        System.out.println("Days:" + fullDays);

        // Up to and including one day, only hours and minutes are shown: 5400 gives "1hr:30min",
        // and exactly 86400 gives "24hr:0min".
        if (seconds <= 86400) {
            System.out.println("below 1 day");
            activity.totalTimeText.setText(totalHours + "hr:" + minutesPart + "min");
        } else {
            // Longer durations subtract the whole days first. For example, 90000 seconds gives
            // fullDays 1, newsecondsValue 3600, minute 60, hrs 0 and day 1, which is shown as "1D
            // 1hr:0min".
            int dayssecondvalue = 86400 * fullDays;
            System.out.println("dayssecondvalue:" + dayssecondvalue);
            int newsecondsValue = seconds - dayssecondvalue;
            System.out.println("newsecondsValue:" + newsecondsValue);
            int second = newsecondsValue % 60;
            int minute = newsecondsValue / 60;
            int hrs = minute % 60;
            int day = minute / 60;

            activity.totalTimeText.setText(new StringBuilder().append(fullDays).append("D ").append(day).append("hr:").append(hrs).append("min").toString());
        }

        System.out.println(activity.lastUpdateTime);

        // The distance label is built from distanceMeters converted to miles. HALF_UP at scale 1
        // rounds it to one decimal place.
        BigDecimal bigDecimal = new BigDecimal(Double.parseDouble(distanceMeters) * 0.00062137119);
        BigDecimal scaledValue = bigDecimal.setScale(1, RoundingMode.HALF_UP);
        double convertedvalue = scaledValue.doubleValue();

        System.out.println("convertedvalue:" + convertedvalue);

        // Example: 16093 meters times the factor is about 9.9997, which rounds to 10.0 and is
        // shown as "10.0 mi".
        activity.totalDistanceText.setText(convertedvalue + " mi");

        // "Draft" and "Planned" both display "Planned", but only "Planned" is orange; "In-Transit"
        // displays "Live". Any other status leaves the label's text and colour as they were.
        switch (status) {
            case "Draft":
                activity.routeStatusText.setText("Planned");
                activity.routeStatusText.setTextColor(activity.getApplicationContext().getResources().getColor(R.color.colorWhite));
                break;
            case "Planned":
                activity.routeStatusText.setText("Planned");
                activity.routeStatusText.setTextColor(activity.getApplicationContext().getResources().getColor(R.color.ColorOrange));
                break;
            case "In-Transit":
                activity.routeStatusText.setText("Live");
                activity.routeStatusText.setTextColor(activity.getApplicationContext().getResources().getColor(R.color.colorWhite));
                break;
            case "Completed":
                activity.routeStatusText.setText("Completed");
                activity.routeStatusText.setTextColor(activity.getApplicationContext().getResources().getColor(R.color.colorWhite));
                break;
        }

        activity.routeNameText.setText(routeCode);
        activity.truckNameText.setText("Truck: " + truckName);
        activity.driverNameText.setText("Driver: " + driverName);

        String truckMiles = (String.valueOf(Double.parseDouble(distanceMeters) * 0.00062137119));

        int miles = Integer.parseInt(truckMiles.split("\\.")[0]);
        // toDays truncates, so 5400 seconds gives 0 and 90000 gives 1; the zero case is raised to
        // 1, so at least one day is always shown.
        int days = (int) TimeUnit.SECONDS.toDays((long) Double.parseDouble(durationSeconds));
        if (days == 0) {
            days += 1;
        }

        activity.totalDaysText.setText(String.valueOf(days));
        SimpleDateFormat localFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

        // The stop list adapter is refreshed after the labels are set, so it reflects the current
        // routeItems.
        activity.customerStopAdapter.notifyDataSetChanged();

        // Geocoding of the last stop is skipped when there are no stops, and runs on a worker
        // thread, as both lookups below block.
        if (!activity.routeItems.isEmpty()) {
        String stopName = activity.routeItems.get(activity.routeItems.size() - 1).name;

        new Thread(() -> {
        final Context context = activity.getApplicationContext();
        Geocoder coder = new Geocoder(context);
        try {
            // Asks for up to 15 matches for the last stop's name, but only the first match is
            // used.
            List<Address> addresses = coder.getFromLocationName(stopName, 15);
            if (addresses != null) {
                // When the platform geocoder finds nothing, a blocking HTTP geocode request is
                // made on the worker thread, with one-minute timeouts.
                if (addresses.size() == 0) {
                    okhttp3.RequestBody.create(okhttp3.MediaType.parse("text/plain"), "");

                    // The stop name is URL-encoded as UTF-8 so that spaces and commas survive in
                    // the query string.
                    String encodedStop = URLEncoder.encode(stopName, "UTF-8");
                    System.out.println("GETMAP:https://geocode.search.hereapi.com/v1/geocode?q=" + encodedStop);

                    okhttp3.Request.Builder getMapOrder = new okhttp3.Request.Builder();
                    getMapOrder.url(ApiUrls.resolve("https://geocode.search.hereapi.com/v1/geocode?q=" + encodedStop
                            + "&apiKey=YOUR_HERE_API_KEY"));
                    okhttp3.Request getMap = getMapOrder.build();
                    okhttp3.OkHttpClient.Builder getMapDefault = new okhttp3.OkHttpClient.Builder();
                    // Connect, write and read each get a one-minute limit, so a stalled request
                    // ties up only this worker thread.
                    getMapDefault.connectTimeout(1L, TimeUnit.MINUTES);
                    getMapDefault.writeTimeout(1L, TimeUnit.MINUTES);
                    getMapDefault.readTimeout(1L, TimeUnit.MINUTES);
                    okhttp3.OkHttpClient getMap1 = new okhttp3.OkHttpClient(getMapDefault);

                    // The request is executed synchronously on this thread, and the whole body is
                    // read as one string.
                    String result = new okhttp3.internal.connection.RealCall(getMap1, getMap, false).execute().body().string();

                    System.out.println("responbody:" + result);
                    try {
                        JSONObject jsonObj = new JSONObject(result);
                        System.out.println("Map Success---" + jsonObj);

                        // Getting JSON Array node
                        JSONArray info = jsonObj.getJSONArray("items");

                        // get first object
                        JSONObject object = info.getJSONObject(0);

                        JSONObject address1 = object.getJSONObject("address");

                        JSONObject position = object.getJSONObject("position");

                        JSONArray access = object.getJSONArray("access");

                        // The coordinates come from the first entry of the item's access array,
                        // not from its position object. An empty items or access array throws
                        // JSONException, which is caught below and only printed, so no point is
                        // added.
                        JSONObject next = access.getJSONObject(0);

                        double lat = next.getDouble("lat");
                        double lng = next.getDouble("lng");

                        LatLng coordinate = new LatLng(lat, lng);

                        // The point is added from the worker thread once the request completes,
                        // which can be after run has returned and after selectCurrentStop has been
                        // called.
                        activity.routePoints.add(new GeoCoordinates(lat, lng));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Address location = addresses.get(0);
                    LatLng coordinate = new LatLng(location.getLatitude(), location.getLongitude());
                    activity.routePoints.add(new GeoCoordinates(location.getLatitude(), location.getLongitude()));
                }
            }
        } catch (IOException e) {
            // A geocoder or network IOException is only printed; routePoints is left unchanged.
            e.printStackTrace();
        }
        }).start();
        }

        // Everything in this block runs only while the loading dialog is showing, and it is
        // dismissed first, so a later run adds no more stops to activeStops and finishedStops.
        if ((activity.loadingDialog != null)
                && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();

            int result2 = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
            List<String> listPermissionsNeeded = new ArrayList<>();

            if (result2 == PackageManager.PERMISSION_GRANTED) {
                int result1 = ContextCompat.checkSelfPermission(activity,
                        Manifest.permission.ACCESS_FINE_LOCATION);
                if (result1 == PackageManager.PERMISSION_GRANTED) {
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION);
                }
            } else {
                // When fine location is not granted, it is requested with request code 2, and the
                // answer goes to the activity's permission-result callback.
                listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
                if (!listPermissionsNeeded.isEmpty()) {
                    ActivityCompat.requestPermissions(activity,
                            listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                            2);
                }
            }

            // Both lists receive every route item with addAll, appended to whatever they already
            // hold.
            activity.activeStops.addAll(activity.routeItems);
            activity.finishedStops.addAll(activity.routeItems);

            // selectCurrentStop is called last, after both stop lists have been filled.
            activity.selectCurrentStop();
        }

    }
}

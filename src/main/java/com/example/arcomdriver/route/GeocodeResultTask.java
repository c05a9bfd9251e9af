/*
 * Turns a geocoding reply into an ETA for one stop. run parses the first item's position into a
 * "lat,lng" string stored on the route activity. It then queues a truck routing request from the
 * activity's start coordinates to that point on one shared background thread. The first route
 * section's duration is added to the activity's running ETA string, or to the current time when
 * that string is empty. The result is posted to the main thread through updateStopEta, with the
 * order id taken from the callback.
 */
package com.example.arcomdriver.route;

import android.os.Build;
import android.widget.Toast;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.callbacks.Route360ResponseCallback;
import app.sync.AppUtils;
import app.sync.ApiUrls;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GeocodeResultTask implements Runnable {

    public final String response;

    public final Route360ResponseCallback holder;

    /**
     * Static, so one thread serves every instance; since each request adds its duration to the
     * previous ETA, running them one at a time in submission order keeps the running sum
     * consistent.
     */
    private static final ExecutorService ROUTE_EXECUTOR = Executors.newSingleThreadExecutor();

    public GeocodeResultTask(Route360ResponseCallback holder, String response) {
        this.holder = holder;
        this.response = response;
    }

    @Override
    public final void run() {
        Route360ResponseCallback holder = this.holder;
        try {
            JSONObject jSONObject = new JSONObject(response);
            System.out.println("ETAMap Success---" + jSONObject);
            JSONArray itemsArray = jSONObject.getJSONArray("items");
            // An empty items array makes getJSONObject(0) throw JSONException, which lands in the
            // outer catch, and no routing request is queued.
            JSONObject jsonObject = itemsArray.getJSONObject(0);
            JSONObject addressObject = jsonObject.getJSONObject("address");
            JSONObject positionObject = jsonObject.getJSONObject("position");

            double latitude = positionObject.getDouble("lat");
            double longitude = positionObject.getDouble("lng");

            // Builds the destination string; for example lat 40.5 and lng -73.25 give
            // "40.5,-73.25".
            holder.route.unusedText = latitude + "," + longitude;
            System.out.println("getCoordsstarts:" + holder.route.unusedText);
            Activity_Route360 activity = holder.route;
            // Origin and destination are read from the activity fields, not from the
            // coordinates just parsed, before the next reply overwrites them.
            final String start = activity.startCoords;
            final String end = activity.unusedText;

            // The routing call below runs on a background thread, one request at a time; UI
            // updates are posted back to the main thread.
            ROUTE_EXECUTOR.execute(new Runnable() {
                @Override
                public  final void run() {

                    Route360ResponseCallback holder = GeocodeResultTask.this.holder;
                    Activity_Route360 route = holder.route;

                    // The callback's requestUrl value is what gets passed to updateStopEta as the
                    // order id.
                    String orderId = holder.requestUrl;

                    System.out.println("FOR Dsitance:" + start + ";" + end );

                    try {

                        OkHttpClient client = new OkHttpClient().newBuilder().build();
                        MediaType mediaType = MediaType.parse("text/plain");
                        RequestBody body = RequestBody.create(mediaType, "");
                        // A GET request asking the routing service for a summary and typical
                        // duration in truck mode; the URL goes through ApiUrls.resolve before use.
                        Request request = new Request.Builder()
                                .url(ApiUrls.resolve("https://router.hereapi.com/v8/routes?origin="+start+"&destination="+end+"&return=summary,typicalDuration&transportMode=truck&apikey=YOUR_HERE_API_KEY"))
                                .build();

                        okhttp3.Response response = client.newCall(request).execute();
                        // A non-success HTTP status ends the task with no toast and no ETA update.
                        if(response.isSuccessful()){

                            // Reads the whole body; the JSON must carry a routes array or
                            // JSONException is thrown.
                            String jsonResponse  = response.body().string();
                            System.out.println("FOR Dsitance:" + jsonResponse);
                            JSONObject data = new JSONObject(jsonResponse);
                            JSONArray routes = data.getJSONArray("routes");
                            if (routes.length() > 0) {
                                // Extract the first route
                                JSONObject firstRoute = routes.getJSONObject(0);

                                // Parse the "sections" array
                                JSONArray sections = firstRoute.getJSONArray("sections");
                                // Only section 0 of the first route is read, so the duration is
                                // that of the first section alone.
                                for (int i = 0; i < 1; i++) {
                                    JSONObject sectionData = sections.getJSONObject(i);
                                    JSONObject summaryData = sectionData.getJSONObject("summary");
                                    JSONObject departureData = sectionData.getJSONObject("arrival");

                                    final int difference = summaryData.getInt("duration");
                                    // Below API 26 the ETA string is left unchanged, yet its
                                    // current value is still posted below.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        java.time.Instant now = java.time.Instant.now();
                                        // An empty ETA marks the first stop: ETA is now plus the
                                        // duration; otherwise the duration is added to the stored
                                        // ETA. Example: durations of 600 and 900 seconds on two
                                        // consecutive stops give now + 10 min, then now + 25 min.
                                        if(route.unusedTitle.equalsIgnoreCase("")){
                                            // The 'Z' is a literal character and the formatter
                                            // uses the device default time zone; the same pattern
                                            // parses the stored value in the other branch, so the
                                            // string round-trips.
                                            DateFormat dtFormat = new SimpleDateFormat(
                                                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                                            Calendar itemDateVal = Calendar.getInstance();
                                            itemDateVal.add(Calendar.SECOND, difference);
                                            route.unusedTitle = dtFormat.format(itemDateVal.getTime());

                                            System.out.println("serverTimeSync:"+route.unusedTitle);
                                        }else{

                                            DateFormat dtFormat = new SimpleDateFormat(
                                                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                                            Calendar itemDateVal = Calendar.getInstance();

                                            String date = route.unusedTitle;
                                            // A stored ETA that does not match the pattern throws
                                            // ParseException, handled in the last catch, and the
                                            // ETA stays as it was.
                                            Date dueData = dtFormat.parse(date);
                                            itemDateVal.setTime(dueData);


                                            itemDateVal.add(Calendar.SECOND, difference);
                                            route.unusedTitle = dtFormat.format(itemDateVal.getTime());

                                            System.out.println("serverTimeSync:"+route.unusedTitle);
                                        }
                                    }

                                    // Copied into a final local so the posted update shows this
                                    // stop's value even if the next queued task changes
                                    // unusedTitle first.
                                    final String eta = route.unusedTitle;
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public final void run() {
                                            activity.updateStopEta(eta ,orderId);
                                        }
                                    });

                                }
                            } else {
                                // An empty routes array is reported to the user from the main
                                // thread.
                                route.runOnUiThread(new Runnable() {
                                    @Override
                                    public final void run() {
                                        Toast.makeText(route, "Route calculation failed: Couldn't find a route.", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }

                        }

                    } catch (IOException | RuntimeException e) {
                        // Network and JSON failures in the routing step are logged and the ETA is
                        // left as it was.
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (ParseException e) {
                        System.out.println("Parse expection:"+e);
                        e.printStackTrace();

                    }
                }
            });
        } catch (JSONException e1) {
            // Only a bad geocoding response reaches here; it only closes the keyboard.
            e1.printStackTrace();
            holder.route.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    AppUtils.getInstance().hideKeyboard(GeocodeResultTask.this.holder.route);
                }
            });
        }

    }
}

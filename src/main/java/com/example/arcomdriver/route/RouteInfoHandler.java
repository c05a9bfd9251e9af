/*
 * Turns a geocoding response into a start-of-day distance check. The first item's position becomes
 * the history activity's destination. On the UI thread, a truck route from the stored origin to
 * that destination is requested on a background thread. The result, back on the UI thread, either
 * opens Activity_RouteSOD or shows a non-cancelable warning dialog. The activity's origin and
 * destination fields and its progressDialog are shared across these steps.
 */
package com.example.arcomdriver.route;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;

import com.bmobile.order.R;

import java.io.IOException;

import app.callbacks.DismissClickListener;
import app.callbacks.HistoryToSodClickListener;
import app.callbacks.RouteHistoryOriginGeocodeCallback;
import app.sync.AppUtils;
import app.sync.ApiUrls;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.connection.RealCall;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RouteInfoHandler implements Runnable {
    public final RouteHistoryOriginGeocodeCallback owner;
    public final String responseBody;

    public RouteInfoHandler(RouteHistoryOriginGeocodeCallback owner, String responseBody) {
        this.owner = owner;
        this.responseBody = responseBody;
    }

    @Override
    public void run() {
        RouteHistoryOriginGeocodeCallback cb = owner;
        try {
            // Hidden before parsing, so the indicator closes even when the body is not valid JSON.
            AppUtils.getInstance().hideProgress();

            JSONObject jsonObject = new JSONObject(responseBody);
            System.out.println("Success---" + jsonObject);

            JSONArray data = jsonObject.getJSONArray("items");
            // Only the first geocoding match is used. An empty items array throws here and ends in
            // the catch below, which just hides the keyboard.
            JSONObject itemObject = data.getJSONObject(0);
            JSONObject addressObject = itemObject.getJSONObject("address");
            JSONObject position = itemObject.getJSONObject("position");

            // Written before the UI lambda is queued, because that lambda reads them back to build
            // the route query.
            cb.history.destinationLat = position.getDouble("lat");
            cb.history.destinationLng = position.getDouble("lng");

            cb.history.runOnUiThread(() -> {
                AppUtils.getInstance().hideKeyboard(cb.history);

                // Each end is written as lat,lng; for example, origin 12.5 and 77.25 gives
                // 12.5,77.25.
                String start = cb.history.originLat + "," + cb.history.originLng;
                String end = cb.history.destinationLat + "," + cb.history.destinationLng;
                // Shown here and dismissed further down on the success, unsuccessful-response and
                // exception paths.
                cb.history.progressDialog.show();
                String routeUrl = "https://router.hereapi.com/v8/routes?origin=" + start + "&destination=" + end + "&return=summary,typicalDuration&transportMode=truck";
                String apiUrl = routeUrl + "&apikey=YOUR_HERE_API_KEY";
                // the API key is kept out of the log
                System.out.println("getdistanceandduration:" + routeUrl);

                // This block runs on a background thread and calls execute(), which blocks that
                // thread until the route request completes.
                new Thread(() -> {
                try {
                    OkHttpClient client = new OkHttpClient().newBuilder().build();
                    MediaType mediaType = MediaType.parse("text/plain");
                    RequestBody body = RequestBody.create(mediaType, "");

                    Request request = new Request.Builder().url(ApiUrls.resolve(apiUrl)).build();

                    Call call = new RealCall(client, request, false);
                    Response response = call.execute();
                    // A non-2xx status yields null, which only closes the progress dialog below,
                    // with no navigation and no warning.
                    String data1 = response.isSuccessful() ? response.body().string() : null;

                    cb.history.runOnUiThread(() -> {
                    try {
                    if (data1 != null) {
                        cb.history.progressDialog.dismiss();
                        System.out.println("getdistanceandduration:" + data1);
                        JSONObject jsonObject1 = new JSONObject(data1);
                        JSONArray routes = jsonObject1.getJSONArray("routes");
                        // The default stays when the response has no routes. Since 200000 is above
                        // the 1000 threshold, a missing route leads to the warning dialog.
                        double distance = 200000;
                        if (routes.length() > 0) {
                            JSONObject route = routes.getJSONObject(0);
                            JSONArray sections = route.getJSONArray("sections");
                            JSONObject section = sections.getJSONObject(0);
                            JSONObject summary = section.getJSONObject("summary");
                            distance = summary.getDouble("length");
                        }
                        // A summary length of 850 opens Activity_RouteSOD directly; 1500, or the
                        // default, shows the warning.
                        if (distance < 1000) {
                            System.out.println("You can allow!!!!!!!");
                            Intent intent = new Intent(cb.history, Activity_RouteSOD.class);
                            cb.history.startActivity(intent);
                        } else {
                            System.out.println("cannot allow!!!!!!!");
                            AlertDialog.Builder builder = new AlertDialog.Builder(cb.history);
                            View builderView = cb.history.getLayoutInflater().inflate(R.layout.activity_sod_warning, null);
                            builder.setView(builderView);
                            // With both cancel options off, the dialog closes only through its
                            // buttons.
                            builder.setCancelable(false);
                            AlertDialog dialog = builder.create();
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();
                            AppCompatButton submitButton = builderView.findViewById(R.id.btn_submit);
                            AppCompatButton cancelButton = builderView.findViewById(R.id.btn_cancel);
                            // The buttons are found in the inflated layout after show(), and each
                            // listener is given the dialog instance.
                            submitButton.setOnClickListener(new HistoryToSodClickListener(cb.history, dialog));
                            cancelButton.setOnClickListener(new DismissClickListener(dialog));
                        }

                    } else {
                        cb.history.progressDialog.dismiss();
                    }
                    } catch (JSONException e) {
                        // This runs later on the UI thread, so the background catch below does not
                        // see the rethrown exception.
                        throw new RuntimeException(e);
                    }
                    });
                } catch (IOException | RuntimeException e) {
                    e.printStackTrace();
                    cb.history.runOnUiThread(() -> cb.history.progressDialog.dismiss());
                }
                }).start();
            });
        } catch (JSONException e) {
            // The progress indicator is already hidden at this point, so only the keyboard is
            // dismissed.
            e.printStackTrace();
            cb.history.runOnUiThread(() -> {
                AppUtils.getInstance().hideKeyboard(cb.history);
            });
        }
    }
}

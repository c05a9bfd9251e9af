/*
 * Loads the event log for the given path and turns it into the activity's cancelledItems list. run
 * sends an authenticated GET to eventLogsUrl plus path. The callback parses the response's data
 * array and rebuilds cancelledItems from entries with a non-empty data field. It posts UI tasks to
 * the activity: one before filling and a setup task after, or an empty-state task when the array
 * is empty.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import app.model.TagTriple;
import app.sync.ApiRequests;
import app.sync.ApiUrls;

import http.HttpResponse;
import http.ResponseCallback;

import java.io.IOException;
import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FetchPoListRunnable implements Runnable {
    public final Activity_PoList list;
    public final String path;
    public final RecyclerView recyclerView;
    public final LottieAnimationView loadingView;

    public FetchPoListRunnable(Activity_PoList poList, String str, RecyclerView recyclerView1, LottieAnimationView lottieAnimationView) {
        list = poList;
        path = str;
        recyclerView = recyclerView1;
        loadingView = lottieAnimationView;
    }

    @Override
    public void run() {
        try {
            ApiRequests instance = ApiRequests.getInstance();
            String str = Activity_PoList.authToken;
            // The static authToken is read at call time, and an IOException from sending the
            // request is only printed.
            instance.getWithToken(ApiUrls.eventLogsUrl + path, str, new TimelineCallback(this) {
                @Override
                public void onResponse(HttpResponse response) throws IOException {
                    if (response.isSuccessful()) {
                        String json = response.body.string();
                        androidx.activity.ScreenUtils.printLabeled("RES:", json, System.out);
                        try {
                            JSONArray jSONArray = new JSONObject(json).getJSONArray("data");
                            // Each response replaces the previous entries rather than extending
                            // them; a malformed body throws before this point and leaves the old
                            // entries in place.
                            if (list.cancelledItems.size() > 0) {
                                list.cancelledItems.clear();
                            }
                            if (jSONArray.length() > 0) {
                                // This task is handed over before any entry has been added.
                                list.runOnUiThread(new ShowTimelineListTask(this));
                                for (int i = 0; i < jSONArray.length(); i++) {
                                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                                    // getString throws JSONException for a missing key, which ends
                                    // the loop early; the catch then prints it, and neither the
                                    // setup nor the empty task is posted.
                                    String id = jSONObject.getString("id");
                                    String displayName = jSONObject.getString("displayname");
                                    String timestamp = jSONObject.getString("timestamp");
                                    String eventDescription = jSONObject.getString("eventDescription");
                                    String data = jSONObject.getString("data");
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
                                    // Entries whose data field is empty are skipped, so
                                    // cancelledItems can stay empty even when the array is not,
                                    // and TimelineSetupTask is still posted.
                                    if (!data.equals("")) {
                                        list.cancelledItems.add(new TagTriple(displayName, eventDescription, timestamp));
                                    }
                                }
                                list.runOnUiThread(new TimelineSetupTask(this));
                                return;
                            }
                            list.runOnUiThread(new TimelineEmptyTask(this));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(IOException e) {
                }
            });
        } catch (IOException e2) {
            e2.printStackTrace();
        }
    }
}

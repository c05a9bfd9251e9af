/*
 * Fetches the current order's event log, using the static user id, order id and access token of
 * ActivityOrdersDetails, and refills the fragment's timeline list with it. On a successful
 * response it first posts a hide task, then a clearing of tagList. It then posts one AddItemTask
 * per event whose timestamp parses, or an OrdersRefreshTask when the array is empty. Every UI post
 * is skipped while fragment.getActivity() is null. Failures, unsuccessful responses and parse
 * errors change nothing on screen and are at most printed.
 */
package com.example.arcomdriver.order;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import http.HttpResponse;
import http.ResponseCallback;
import app.sync.ApiRequests;

public final class LoadEventsRunnable implements Runnable {
    public final ActivityOrdersDetails.OrderActionFragment fragment;
    /** The timeline tab under the names its rows' runnables read. */
    public final ActivityOrdersDetails.OrderActionFragment owner, ordersHolder;

    public LoadEventsRunnable(ActivityOrdersDetails.OrderActionFragment fragment) {
        this.fragment = fragment;
        this.owner = fragment;
        this.ordersHolder = fragment;
    }

    public final void run() {
        try {
            ApiRequests.getInstance().getEventLogs(ActivityOrdersDetails.userId, ActivityOrdersDetails.orderId, ActivityOrdersDetails.accessToken, new OrdersViewRef(LoadEventsRunnable.this) {
                // A network failure is ignored, leaving the timeline as it was.
                public final void onFailure(IOException e) {
                }

                public final void onResponse(HttpResponse response) throws IOException {
                    // A response that is not successful is dropped without touching the UI.
                    if (response.isSuccessful()) {
                        // fragment.getActivity() being null means it is detached, so no UI work is posted
                        // then; parsing still goes on.
                        if (fragment.getActivity() != null) {
                            fragment.requireActivity().runOnUiThread(new HideViewTask(this));
                        }
                        // The body is read once here and must hold a JSON object with a "data"
                        // array.
                        String body = response.body.string();
                        try {
                            JSONArray jsonArray = new JSONObject(body).getJSONArray("data");
                            // Clearing is posted to the UI thread before the new rows are, so a
                            // repeated load replaces rather than appends.
                            if (fragment.getActivity() != null) {
                                fragment.requireActivity().runOnUiThread(() -> {
                                    fragment.tagList.clear();
                                    fragment.tagAdapter.notifyDataSetChanged();
                                });
                            }
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    String id = jsonObject.getString("id");
                                    // The values of aggregateId and screenId are discarded, but
                                    // getString still throws if either key is missing. That jumps
                                    // to the outer catch and skips all remaining events.
                                    jsonObject.getString("aggregateId");
                                    jsonObject.getString("screenId");
                                    String data = jsonObject.getString("data");
                                    String displayName = jsonObject.getString("displayname");
                                    String timestamp = jsonObject.getString("timestamp");
                                    String eventDescription = jsonObject.getString("eventDescription");
                                    // Parses timestamps with milliseconds and no zone. The output
                                    // shows month/day/year, then the 24-hour hour and minute, then
                                    // the AM/PM marker, so a time of 14:05 shows as "14:05 PM". An
                                    // event whose timestamp fails to parse is skipped with a
                                    // printed trace, and later events still load.
                                    DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
                                    try {
                                        Date date = format.parse(timestamp);
                                        String formattedDate = new SimpleDateFormat("MM/dd/yyyy HH:mm a").format(date);
                                        if (fragment.getActivity() != null) {
                                            // eventDescription is passed twice, as the second and
                                            // the fifth argument of AddItemTask.
                                            fragment.requireActivity().runOnUiThread(new AddItemTask(this, eventDescription, id, displayName, eventDescription, formattedDate));
                                        }
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else if (fragment.getActivity() != null) {
                                // No events: the timeline shows its empty text.
                                fragment.requireActivity().runOnUiThread(new OrdersRefreshTask(this));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (IOException e) {
            // getEventLogs declares IOException; when it is thrown, the trace is only printed.
            e.printStackTrace();
        }
    }
}

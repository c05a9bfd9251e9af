/*
 * Fetches the product's event log for the timeline fragment and turns it into UI-thread tasks.
 * run() sends the request with the user, product and token that ActivityProductDetails holds
 * statically. The anonymous callback parses the JSON body and posts, in this order, a
 * HideProgressTask, a clear of the timeline list, and then either one TimelineEntryRunnable per
 * entry or a ShowTimelineRunnable when the array is empty. Each post is skipped while the fragment
 * has no activity.
 */
package com.example.arcomdriver.products;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.sync.ApiRequests;

public final class LoadProductDetails implements Runnable {
    public final ActivityProductDetails.TimelineFragment fragment;

    public LoadProductDetails(ActivityProductDetails.TimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        try {
            ApiRequests.getInstance().getEventLogs(ActivityProductDetails.userId,
                    ActivityProductDetails.productId, ActivityProductDetails.token, new ProductTabBinding(this) {
                        // A failed call posts nothing, so the timeline keeps whatever entries it
                        // already had.
                        @Override
                        public void onFailure(okhttp3.Call call, IOException e) {
                        }

                        @Override
                        public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                            // Only a 2xx response is read; any other status posts no task at all.
                            if (response.isSuccessful()) {
                                // requireActivity throws when the fragment is detached, so each
                                // post is guarded by a getActivity null check first.
                                if (fragment.getActivity() != null) {
                                    fragment.requireActivity().runOnUiThread(new HideProgressTask(this));
                                }
                                // string() reads the whole body into memory and closes it; it can
                                // be called only once per response.
                                String data = response.body().string();
                                try {
                                    JSONObject jsonObject = new JSONObject(data);
                                    JSONArray logArray = jsonObject.getJSONArray("data");
                                    // The list is cleared on the UI thread, before the entries
                                    // posted there, so a reload replaces rather than appends.
                                    if (fragment.getActivity() != null) {
                                        fragment.requireActivity().runOnUiThread(() -> {
                                            if (fragment.timelineItems.size() > 0) {
                                                fragment.timelineItems.clear();
                                                fragment.timelineAdapter.notifyDataSetChanged();
                                            }
                                        });
                                    }
                                    if (logArray.length() > 0) {
                                        for (int i = 0; i < logArray.length(); i++) {
                                            JSONObject logObject = logArray.getJSONObject(i);
                                            // A missing key throws JSONException, which ends the
                                            // loop; entries already posted stay in the list.
                                            String id = logObject.getString("id");
                                            String displayName = logObject.getString("displayname");
                                            String timeStamp = logObject.getString("timestamp");
                                            // Here "data" supplies the event type and
                                            // "eventDescription" the description, and the
                                            // timestamp is passed on as received, without
                                            // reformatting.
                                            String eventType = logObject.getString("data");
                                            String desc = logObject.getString("eventDescription");
                                            if (fragment.getActivity() != null) {
                                                fragment.requireActivity().runOnUiThread(new TimelineEntryRunnable(this, eventType, displayName, desc, timeStamp));
                                            }
                                        }
                                    } else {
                                        if (fragment.getActivity() != null) {
                                            fragment.requireActivity().runOnUiThread(new ShowTimelineRunnable(this));
                                        }
                                    }
                                } catch (JSONException e) {
                                    // When the body or its "data" array fails to parse, only the
                                    // HideProgressTask has been posted.
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The answer handler of the event log request; it keeps this loader, so the tasks it posts
     * reach the timeline fragment through outer.fragment.
     */
    public abstract static class ProductTabBinding implements okhttp3.Callback {
        public final LoadProductDetails outer;

        public ProductTabBinding(LoadProductDetails outer) {
            this.outer = outer;
        }
    }
}

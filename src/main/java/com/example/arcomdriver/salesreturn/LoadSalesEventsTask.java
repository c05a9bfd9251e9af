/*
 * Fetches the event log for the sale identified by the static ActivitySalesDetails.salesId and
 * token, and rebuilds the timeline fragment's entries from it. run() only sends the request. The
 * callback runs later and, on a successful response, clears timelineItems and posts one
 * AddProductRunnable per entry of the "data" array to the UI thread. Every UI post first checks
 * getActivity(), so a fragment detached before the response arrives gets no UI work, although its
 * timelineItems list is still cleared.
 */
package com.example.arcomdriver.salesreturn;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import http.HttpResponse;
import http.ResponseCallback;
import app.sync.ApiRequests;

public final class LoadSalesEventsTask implements Runnable {
    /**
     * Fragment whose activity receives the UI posts and whose timelineItems list is emptied before
     * new entries are posted.
     */
    public final ActivitySalesDetails.TimelineFragment detailsFragment;

    public LoadSalesEventsTask(final ActivitySalesDetails.TimelineFragment detailsFragment) {
        this.detailsFragment = detailsFragment;
    }

    @Override
    public final void run() {
        try {
            ApiRequests.getInstance().getEventLogsByAggregate(ActivitySalesDetails.salesId, ActivitySalesDetails.token, new ResponseCallback() {
                @Override
                public void onFailure(IOException iOException) {
                }

                @Override
                public void onResponse(HttpResponse httpResponse) throws IOException {
                    // A non-successful response changes nothing, neither the progress state nor
                    // the list.
                    if (httpResponse.isSuccessful()) {
                        if (detailsFragment.getActivity() != null) {
                            detailsFragment.requireActivity().runOnUiThread(new HideProgressRunnable(LoadSalesEventsTask.this));
                        }
                        // The progress runnable is posted before the body is parsed, so a parse
                        // failure below still leaves it applied.
                        String body = httpResponse.body.string();
                        try {
                            JSONArray jSONArray = new JSONObject(body).getJSONArray("data");
                            // The clear runs on the callback thread, while the per-entry runnables
                            // run later on the UI thread, so each load replaces the previous
                            // entries rather than appending to them.
                            if (detailsFragment.timelineItems.size() > 0) {
                                detailsFragment.timelineItems.clear();
                            }
                            if (jSONArray.length() > 0) {
                                for (int i = 0; i < jSONArray.length(); i++) {
                                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                                    // getString throws JSONException for any missing key, and the
                                    // catch sits outside the loop, so one bad entry stops every
                                    // entry after it.
                                    String id = jSONObject.getString("id");
                                    String displayName = jSONObject.getString("displayname");
                                    String timestamp = jSONObject.getString("timestamp");
                                    String eventDescription = jSONObject.getString("eventDescription");
                                    String data = jSONObject.getString("data");
                                    if (detailsFragment.getActivity() != null) {
                                        detailsFragment.requireActivity().runOnUiThread(new AddProductRunnable(LoadSalesEventsTask.this, data, displayName, eventDescription, timestamp));
                                    }
                                }
                            } else if (detailsFragment.getActivity() != null) {
                                // An empty "data" array posts ShowProgressRunnable instead of any
                                // entries.
                                detailsFragment.requireActivity().runOnUiThread(new ShowProgressRunnable(LoadSalesEventsTask.this));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}

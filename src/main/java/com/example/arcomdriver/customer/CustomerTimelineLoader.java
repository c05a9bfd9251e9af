/*
 * Loads the customer's timeline events and feeds them to the notes fragment. run clears the
 * fragment's comments, then asks ApiRequests.getEventLogs for the events of the static userId,
 * customerId and token of ActivityCustomerDetails. The reply callback, built on
 * NotesFragmentHolder, parses the "data" array on the network thread. Results reach the UI only as
 * runnables posted in order: a clear of comments, then either HideProgressRunnable followed by one
 * NotesAddedRunnable per entry, or ShowProgressRunnable when the array is empty. A failed call or
 * a non-success status posts nothing.
 */
package com.example.arcomdriver.customer;

import app.sync.ApiRequests;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Background task to load timeline logs
 */
public final class CustomerTimelineLoader implements Runnable {
    public final ActivityCustomerDetails.NotesFragment detailsFragment;

    public CustomerTimelineLoader(final ActivityCustomerDetails.NotesFragment fragment) {
        this.detailsFragment = fragment;
    }

    @Override
    public final void run() {
        // This first clear runs on whatever thread calls run; the UI-thread clear below repeats it
        // once data arrives.
        if (detailsFragment.comments.size() > 0) detailsFragment.comments.clear();
        try {
            final okhttp3.Callback callback = new NotesFragmentHolder(this) {
                @Override
                public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                    if (response.isSuccessful()) {
                        String dataString = response.body().string();
                        try {
                            JSONObject object = new JSONObject(dataString);
                            JSONArray array = object.getJSONArray("data");
                            if (detailsFragment.getActivity() != null) {
                                // This is posted before any NotesAddedRunnable, and posts run in
                                // order, so old entries are removed before new ones are added.
                                detailsFragment.requireActivity().runOnUiThread(() -> {
                                    if (detailsFragment.comments.size() > 0) {
                                        detailsFragment.comments.clear();
                                    }
                                });
                            }
                            if (array.length() > 0) {
                                if (detailsFragment.getContext() != null) {
                                    detailsFragment.requireActivity().runOnUiThread(new HideProgressRunnable(this));
                                }
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object1 = array.getJSONObject(i);
                                    String id = object1.getString("id");
                                    // These two values are discarded, yet getString still throws
                                    // if either key is missing, which ends the whole loop at that
                                    // entry.
                                    object1.getString("aggregateId");
                                    object1.getString("screenId");
                                    String title = object1.getString("data");
                                    String displayName = object1.getString("displayname");
                                    String timestamp = object1.getString("timestamp");
                                    String desc = object1.getString("eventDescription");
                                    // The pattern has no zone part, and parse reads only the
                                    // leading text it matches, so a trailing "Z" or other suffix
                                    // is ignored.
                                    DateFormat timelineDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
                                    try {
                                        Date parsed = timelineDateFormat.parse(timestamp);
                                        // HH combined with the a marker gives 24-hour time plus
                                        // AM/PM, e.g. 14:07 shows as "14:07 PM".
                                        SimpleDateFormat newDate = new SimpleDateFormat("MM/dd/yyyy HH:mm a");
                                        String dateString = newDate.format(parsed);
                                        if (detailsFragment.getContext() != null) {
                                            detailsFragment.requireActivity().runOnUiThread(new NotesAddedRunnable(this, desc, title, id, displayName, dateString));
                                        }
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                if (detailsFragment.getContext() != null) {
                                    detailsFragment.requireActivity().runOnUiThread(new ShowProgressRunnable(this));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    //Do nothing
                }
            };
            ApiRequests eventWorker = ApiRequests.getInstance();
            eventWorker.getEventLogs(ActivityCustomerDetails.userId, ActivityCustomerDetails.customerId, ActivityCustomerDetails.token, callback);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

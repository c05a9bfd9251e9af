/*
 * Loads the product's event log into the notes fragment. run() empties noteItems and sends the
 * request with the user, product and token that ActivityProductDetails holds statically.
 * ProductEventsLoader handles the answer: it parses the JSON and posts UI tasks in this order:
 * hide the no-record text, clear the list, then one AddNoteEventRunnable per event with its
 * timestamp reformatted, or a ShowEventsListRunnable when the array is empty. The posted runnables
 * reach the fragment again through loader.outer.fragment.
 */
package com.example.arcomdriver.products;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.sync.ApiRequests;

public final class LoadProductEvents implements Runnable {
    public final ActivityProductDetails.NotesFragment fragment;

    public LoadProductEvents(ActivityProductDetails.NotesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // This clear runs on the calling thread and does not notify the adapter; the clear in the
        // response handler does both on the UI thread.
        if (this.fragment.noteItems.size() > 0)
            this.fragment.noteItems.clear();
        try {
            ApiRequests.getInstance().getEventLogs(
                    ActivityProductDetails.userId,
                    ActivityProductDetails.productId,
                    ActivityProductDetails.token,
                    new ProductEventsLoader(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback for the event log request; outer is the loader whose fragment each posted runnable
     * updates.
     */
    public class ProductEventsLoader implements okhttp3.Callback {
        final LoadProductEvents outer;

        public ProductEventsLoader(LoadProductEvents outer) {
            this.outer = outer;
        }

        @Override
        public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
            // A non-2xx response, like a call that ends in onFailure, posts no UI task.
            if (response.isSuccessful()) {
                // A detached fragment (i() null) gets no UI updates, and its list is left as it
                // was.
                if (fragment.getActivity() != null) {
                    fragment.requireActivity().runOnUiThread(new HideEventsListRunnable(this));
                }
                String body = response.body().string();
                try {
                    JSONObject responseJson = new JSONObject(body);
                    JSONArray events = responseJson.getJSONArray("data");
                    if (fragment.getActivity() != null) {
                        // Tasks posted from one thread run in the order they were posted, so this
                        // clear comes before every note added below.
                        fragment.requireActivity().runOnUiThread(() -> {
                            if (fragment.noteItems.size() > 0) {
                                fragment.noteItems.clear();
                                fragment.notesAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                    if (events.length() > 0) {
                        for (int i = 0; i < events.length(); i++) {
                            JSONObject event = events.getJSONObject(i);
                            // A missing key throws JSONException and abandons the remaining
                            // events.
                            String id = event.getString("id");
                            String notes = event.getString("data");
                            String displayName = event.getString("displayname");
                            String timeStamp = event.getString("timestamp");
                            // Here "eventDescription" becomes the type that AddNoteEventRunnable
                            // tests for "Notes added", and "data" becomes the note text.
                            String eventType = event.getString("eventDescription");
                            // The pattern requires milliseconds; a timestamp that lacks them
                            // throws ParseException, which is logged and skips only that event.
                            DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
                            try {
                                Date parsedDate = inputFormat.parse(timeStamp);
                                // Output is month/day/year with HH hours, minutes and an AM/PM
                                // marker, in the device's default time zone.
                                SimpleDateFormat outputFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm a");
                                String date = outputFormat.format(parsedDate);
                                if (fragment.getActivity() != null) {
                                    fragment.requireActivity().runOnUiThread(new AddNoteEventRunnable(
                                            this, eventType, notes, id, displayName, date));
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        if (fragment.getActivity() != null) {
                            fragment.requireActivity().runOnUiThread(new ShowEventsListRunnable(this));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(okhttp3.Call call, IOException e) {

        }
    }
}

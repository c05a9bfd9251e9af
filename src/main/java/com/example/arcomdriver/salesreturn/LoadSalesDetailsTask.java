/*
 * Fetches the event log for the current sale and turns each entry into a note in the fragment's
 * list. run clears noteItems, then requests the logs by ActivitySalesDetails.salesId using the
 * shared token. On a successful response it reads the "data" array and posts UI work to the
 * activity's thread: HideNotesProgress once when entries exist followed by one AddNoteRunnable per
 * entry, or ShowNotesProgress when the array is empty. Each UI post is skipped once the fragment
 * has no host, and unsuccessful responses or request failures change nothing.
 */
package com.example.arcomdriver.salesreturn;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.sync.ApiRequests;
import http.HttpResponse;
import http.ResponseCallback;

public final class LoadSalesDetailsTask implements Runnable {

    /**
     * The notes fragment. Its noteItems list is cleared here and is used by the runnables posted
     * from the callback.
     */
    public final ActivitySalesDetails.NotesFragment holder;

    public LoadSalesDetailsTask(ActivitySalesDetails.NotesFragment notesFragment) {
        this.holder = notesFragment;
    }

    @Override
    public void run() {

        if (holder.noteItems.size() > 0) {
            holder.noteItems.clear();
        }

        try {
            ApiRequests.getInstance().getEventLogsByAggregate(ActivitySalesDetails.salesId, ActivitySalesDetails.token, new ResponseCallback() {

                @Override
                public void onResponse(HttpResponse response) throws IOException {
                    if (response.isSuccessful()) {
                        final String body = response.body.string();
                        JSONObject parent;
                        try {
                            parent = new JSONObject(body);
                            JSONArray JsonArray = parent.getJSONArray("data");

                            int size = holder.noteItems.size();

                            // The list is cleared again when the reply arrives, so it holds only
                            // this response's notes even if it changed while the request was
                            // pending.
                            if (size > 0) {
                                holder.noteItems.clear();
                            }

                            if (JsonArray.length() > 0) {

                                // getHost is null once the fragment is detached, and
                                // requireActivity would throw then, so every post is guarded.
                                if (holder.getHost() != null) {
                                    holder.requireActivity().runOnUiThread(new HideNotesProgress(LoadSalesDetailsTask.this));
                                }

                                // A missing key in any entry throws JSONException, which ends the
                                // loop at the outer catch. Notes already posted remain.
                                for (int i = 0; i < JsonArray.length(); i++) {
                                    JSONObject obj = JsonArray.getJSONObject(i);
                                    String id = obj.getString("id");
                                    String aggregateId = obj.getString("aggregateId");
                                    String screenId = obj.getString("screenId");
                                    String data = obj.getString("data");
                                    String name = obj.getString("displayname");
                                    String time = obj.getString("timestamp");
                                    String description = obj.getString("eventDescription");

                                    // The input pattern has no zone and no Locale, so the time is
                                    // interpreted in the device's default zone.
                                    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");

                                    try {
                                        Date date = inputFormat.parse(time);

                                        // Example: a timestamp ending in T14:07:09.123 shows its
                                        // time as 14:07 PM, because HH gives the 24-hour hour and
                                        // a appends the marker.
                                        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm a");
                                        String formattedTime = sdf.format(date);

                                        if(holder.getHost() != null){
                                            holder.requireActivity().runOnUiThread(new AddNoteRunnable(LoadSalesDetailsTask.this, description, data, id, name, formattedTime));
                                        }
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                if (holder.getHost() != null) {
                                    holder.requireActivity().runOnUiThread(new ShowNotesProgress(LoadSalesDetailsTask.this));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Request failures are ignored, so neither the progress view nor the empty view
                // changes on failure.
                @Override
                public void onFailure(IOException e) {
                }
            });
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
}

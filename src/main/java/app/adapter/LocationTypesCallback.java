/*
 * Handles the location-type response for one warehouse row. On success it reads the "options"
 * array, rebuilds the owner's two parallel lists with a prompt entry first, and posts a
 * LocationTypeSpinnerUpdater to the owner activity's UI thread. onFailure does nothing, and a JSON
 * error is only printed.
 */
package app.adapter;

import java.io.IOException;

import http.HttpResponse;
import http.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * LocationTypesCallback:
 *
 *  <p>Parses JSON response containing location types.
 *  Populates 'names' and 'ids' lists.
 *  Refreshes the UI on the main thread.
 */
public final class LocationTypesCallback implements ResponseCallback {
        public final WarehouseAdapter owner;
        public final WarehouseAdapter.WarehouseViewHolder holder;
        public final int index;


        public LocationTypesCallback(int index,
                                     WarehouseAdapter.WarehouseViewHolder holder,
                                     WarehouseAdapter owner) {
            this.owner = owner;
            this.holder = holder;
            this.index = index;
        }


        @Override
        public void onFailure(IOException exception) {

        }


        @Override
        public void onResponse(HttpResponse response) throws IOException {
            WarehouseAdapter owner = this.owner;
            if (response.isSuccessful()) {
                // The body is read once as a string; unsuccessful responses are ignored and leave
                // the lists as they were.
                String responseBody = response.body.string();

                try {
                    // Parse the response data into JSON object
                    JSONObject responseObject = new JSONObject(responseBody);
                    // A missing "options" key throws JSONException before anything is cleared, so
                    // the lists keep their old contents.
                    JSONArray jsonArray = responseObject.getJSONArray("options");

                    // Clear the existing lists
                    int size = owner.names.size();
                    // Both lists are emptied before refilling so a repeated response doesn't
                    // append a second set of entries.
                    if (size > 0) {
                        owner.names.clear();
                    }

                    if (owner.ids.size() > 0) {
                        owner.ids.clear();
                    }

                    // A prompt entry comes first, followed by every option
                    if (jsonArray.length() > 0) {
                        // ids collects display names and names collects id strings at matching
                        // indices, with the prompt paired to "0" at index 0; option i lands at
                        // index i + 1, so three options give lists of four. An empty array leaves
                        // both lists cleared and posts no UI update.
                        owner.ids.add("Select Location Type");
                        owner.names.add("0");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject eachObject = jsonArray.getJSONObject(i);
                            owner.ids.add(eachObject.getString("displayname"));
                            // An option missing either key throws partway through, leaving the
                            // lists partly filled; the catch below handles it.
                            owner.names.add(eachObject.getString("id"));
                        }

                        // Update UI on the main thread
                        owner.activity.runOnUiThread(new LocationTypeSpinnerUpdater(this));
                    }
                } catch (JSONException exception2) {
                    // Parse errors are only printed, and the spinner is not refreshed.
                    exception2.printStackTrace();
                }
            }
        }
    }

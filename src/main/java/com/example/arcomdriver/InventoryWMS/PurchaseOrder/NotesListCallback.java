/*
 * Turns the event-log reply into note items and drives the notes UI through queued tasks. On a
 * successful reply it parses the data array and empties billItems. It then posts
 * ShowNotesListTask, one AddNoteItemTask per entry and NotesListSetupTask, or NotesEmptyTask when
 * the array is empty. runOnUiThread runs or queues each task in call order, so the adapter is
 * built only after every add.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import http.HttpResponse;
import http.ResponseCallback;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Rebuilds the notes list from the fetched event log entries
public final class NotesListCallback implements ResponseCallback {

    public final FetchNotesTask task;

    public NotesListCallback(FetchNotesTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(IOException e) {
    }

    @Override
    public void onResponse(HttpResponse response) throws IOException {
        if (response.isSuccessful()) {
            String body = response.body.string();
            androidx.activity.ScreenUtils.printLabeled("RES:", body, System.out);
            try {
                JSONObject rootObject = new JSONObject(body);
                JSONArray orderlineObject = rootObject.getJSONArray("data");
                // The list is cleared on the callback's thread before any add is queued, so a
                // reload replaces the items instead of appending to them.
                int sizCan = task.activity.billItems.size();
                if (sizCan > 0) {
                    task.activity.billItems.clear();
                }

                if (orderlineObject.length() > 0) {
                    task.activity.runOnUiThread(new ShowNotesListTask(this));

                    for (int i = 0; i < orderlineObject.length(); i++) {
                        JSONObject eventLogItemObject = orderlineObject.getJSONObject(i);
                        //use the key value of JSON data
                        String noteId = eventLogItemObject.getString("id");
                        // These three values are discarded, but getString still throws when a key
                        // is missing. That ends the whole loop in the outer catch: later entries
                        // are not added and NotesListSetupTask is never queued.
                        eventLogItemObject.getString("aggregateId");
                        eventLogItemObject.getString("screenId");
                        String note = eventLogItemObject.getString("data");
                        String displayname = eventLogItemObject.getString("displayname");
                        String timestamp = eventLogItemObject.getString("timestamp");
                        eventLogItemObject.getString("eventDescription");
                        SimpleDateFormat input_formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
                        try {
                            // parse(String) reads from the start, ignores trailing text and uses
                            // the default time zone. An entry whose timestamp fails to parse is
                            // skipped with a stack trace, and the loop continues.
                            Date dateTime = input_formatter.parse(timestamp);
                            // HH is a 24-hour field and a adds an AM/PM marker, so 14:05 prints as
                            // 14:05 PM.
                            SimpleDateFormat output_formatter = new SimpleDateFormat("MM/dd/yyyy HH:mm a");
                            String formattedDate = output_formatter.format(dateTime);
                            task.activity.runOnUiThread(new AddNoteItemTask(this, noteId, displayname, formattedDate, note));

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    task.activity.runOnUiThread(new NotesListSetupTask(this));
                } else {
                    task.activity.runOnUiThread(new NotesEmptyTask(this));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}

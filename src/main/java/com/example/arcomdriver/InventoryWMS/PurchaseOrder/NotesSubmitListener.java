/*
 * Handles a click that submits a note. After hiding the keyboard it requires a working connection
 * and non-empty text, then builds the event-log JSON for the note. It posts that JSON with a
 * NotesPostCallback tied to this listener. A failed check shows a message on the clicked view and
 * sends nothing, and a JSONException only prints a trace.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import app.sync.ApiRequests;
import app.sync.AppUtils;

import java.io.IOException;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public final class NotesSubmitListener implements View.OnClickListener {

    public final Activity_PoList activity;
    public final AppCompatEditText noteEdit;
    public final String aggregateId;

    public NotesSubmitListener(Activity_PoList activity, AppCompatEditText noteEdit, String aggregateId) {
        this.activity = activity;
        this.noteEdit = noteEdit;
        this.aggregateId = aggregateId;
    }

    @Override
    public void onClick(View view) {
        AppUtils.getInstance().hideKeyboard(activity);
        if (androidx.activity.DeviceChecks.isNetworkConnected(activity) && androidx.activity.DeviceChecks.isInternetAvailable(activity)) {
            if (!AppUtils.getInstance().isEmpty(noteEdit)) {
                // The pattern matches NotesListCallback's parse pattern except for the trailing
                // literal Z.
                String timestamp = androidx.activity.ScreenUtils.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", new Date());
                try {
                    final JSONObject payload = new JSONObject();
                    // userIdText and userEmail are read from the activity at click time.
                    payload.put("userId", activity.userIdText);
                    payload.put("email", activity.userEmail);
                    payload.put("messageType", "Notes");
                    payload.put("data", noteEdit.getText().toString());
                    payload.put("eventDescription", "Notes added");
                    payload.put("aggregateId", aggregateId);
                    payload.put("screenId", "f3de3050-c6a6-4f9c-ac66-0e35f962fcf1");
                    payload.put("Timestamp", timestamp);
                    System.out.println("Notes----" + payload.toString());
                    // Connectivity is checked a second time after the payload is built. If the
                    // check fails now, nothing is sent and no message is shown.
                    if (androidx.activity.DeviceChecks.isNetworkConnected(activity) && androidx.activity.DeviceChecks.isInternetAvailable(activity)) {
                        activity.runOnUiThread(() -> {
                            try {
                                // Inside the lambda, this is still the listener, so
                                // NotesPostCallback can reach the activity and aggregateId when
                                // the reply arrives.
                                ApiRequests.getInstance().postEventLogs(payload.toString(),
                                        Activity_PoList.authToken, new NotesPostCallback(this));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                AppUtils.getInstance().showMessage(view, "Enter the Notes!!");
            }
        } else {
            AppUtils.getInstance().showMessage(view, "No Network Connection! Please check internet Connection and try again later.");
        }
    }
}

/*
 * Saves a note typed on the customer details notes tab. After hiding the keyboard and checking
 * both network and internet, it builds a "Notes" event JSON from the static user, email and
 * customer ids of ActivityCustomerDetails plus a timestamp, posts a local cache refresh to the UI
 * thread, and sends the event through ApiRequests, with AddNotesCallback handling the reply.
 */
package com.example.arcomdriver.customer;

import android.view.View;

import androidx.activity.DeviceChecks;
import androidx.activity.ScreenUtils;

import app.sync.ApiRequests;
import app.sync.AppUtils;

import java.io.IOException;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public final class NotesSaveClickListener implements View.OnClickListener {

    public final ActivityCustomerDetails.NotesFragment host;

    public NotesSaveClickListener(ActivityCustomerDetails.NotesFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.getInstance().hideKeyboard(host.getActivity());

        // With no network or no internet the click does nothing at all, with no message to the
        // user.
        if (DeviceChecks.isNetworkConnected(host.getActivity())) {
            if (DeviceChecks.isInternetAvailable(host.getActivity())) {
                // An empty notes box only shows a prompt; nothing is built or sent.
                if (AppUtils.getInstance().isEmpty(host.commentsInput))
                    app.sync.AppUtils.showMessage(v, "Enter the Notes!!");
                else {
                    // The Z in the pattern is quoted, so it is written as a literal letter and the
                    // pattern adds no zone offset of its own.
                    String notesTime = ScreenUtils.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", new Date());

                    try {
                        JSONObject objNotes = new JSONObject();
                        objNotes.put("userId", ActivityCustomerDetails.userId);
                        objNotes.put("email", ActivityCustomerDetails.email);
                        objNotes.put("messageType", "Notes");
                        objNotes.put("data", host.commentsInput.getText().toString());
                        objNotes.put("eventDescription", "Notes added");
                        objNotes.put("aggregateId", ActivityCustomerDetails.customerId);
                        objNotes.put("screenId", ActivityCustomerDetails.userId);
                        objNotes.put("Timestamp", notesTime);

                        System.out.println("Notes----" + objNotes.toString());

                        // The cache refresh is queued before the send starts, so it does not wait
                        // for the server's answer.
                        host.requireActivity().runOnUiThread(new RefreshLocalCacheTask(host));

                        try {
                            ApiRequests.getInstance()
                                    .postEventLogs(objNotes.toString(), ActivityCustomerDetails.token,
                                            new AddNotesCallback(host));
                        } catch (IOException e) {
                            // A failed send is printed and the user is told the note was not saved.
                            e.printStackTrace();
                            app.sync.AppUtils.showMessage(v, "Unable to save the note. Please try again.");
                        }

                    } catch (JSONException e) {
                        // A JSON build error is only printed; the user gets no message and nothing
                        // is sent.
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}

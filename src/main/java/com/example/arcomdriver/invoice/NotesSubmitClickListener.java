/*
 * Sends a note typed on the invoice details screen as an event log. It hides the keyboard, checks
 * for network and internet access, and rejects an empty note with a message. Otherwise it builds a
 * JSON event carrying the user id, email, aggregate id, note text and a timestamp. It posts that
 * event through ApiRequests, and the reply is handled by a TimelineNotesCallback built on the same
 * fragment.
 */
package com.example.arcomdriver.invoice;

import android.view.View;

import java.io.IOException;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import app.sync.ApiRequests;
import app.sync.AppUtils;

public final class NotesSubmitClickListener implements View.OnClickListener {
    public final ActivityInvoiceDetails.InvoiceDetailsFragment detailsScreen;

    public NotesSubmitClickListener(ActivityInvoiceDetails.InvoiceDetailsFragment f) {
        this.detailsScreen = f;
    }

    @Override
    public void onClick(View v) {
        AppUtils.getInstance().hideKeyboard(detailsScreen.getActivity());
        // With no connection the click does nothing further and shows no message.
        if(androidx.activity.DeviceChecks.isNetworkConnected(detailsScreen.getActivity()) && (androidx.activity.DeviceChecks.isInternetAvailable(detailsScreen.getActivity()))) {
            if (AppUtils.getInstance().isEmpty(detailsScreen.notesInput)) {
                app.sync.AppUtils.showMessage(v, "Enter the Notes!!");
            } else {
                String eventTimestamp;
                Date currentTime = new Date();
                // The pattern writes milliseconds followed by a literal Z character; no zone
                // conversion is done in this method.
                eventTimestamp = androidx.activity.ScreenUtils.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", currentTime);
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("userId", ActivityInvoiceDetails.userId);
                    jsonObject.put("email", ActivityInvoiceDetails.email);
                    jsonObject.put("messageType", "Notes");
                    jsonObject.put("data", detailsScreen.notesInput.getText().toString());
                    jsonObject.put("eventDescription", "Notes added");
                    jsonObject.put("aggregateId", ActivityInvoiceDetails.aggregateId);
                    jsonObject.put("screenId", ActivityInvoiceDetails.userId);
                    jsonObject.put("Timestamp", eventTimestamp);
                    System.out.println("Notes----" + jsonObject.toString());
                    // ErrorToastTask is queued on the UI thread before the request is sent, so it
                    // is posted whatever the request's outcome.
                    detailsScreen.requireActivity().runOnUiThread(new ErrorToastTask(detailsScreen));

                    try {
                        // An IOException here is printed and the user is told the note was not saved.
                        ApiRequests.getInstance().postEventLogs(jsonObject.toString(), ActivityInvoiceDetails.tenant, new TimelineNotesCallback(detailsScreen));
                    } catch (IOException e) {
                        e.printStackTrace();
                        app.sync.AppUtils.showMessage(v, "Unable to save the note. Please try again.");
                    }
                } catch (JSONException e) {
                    // A JSONException is only printed, and nothing is sent.
                    e.printStackTrace();
                }
            }
        }
    }
}

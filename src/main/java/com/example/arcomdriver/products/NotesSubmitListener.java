/*
 * Sends the note typed in the notes fragment as an event log entry, built as JSON from the
 * activity's shared statics.
 */
package com.example.arcomdriver.products;

import android.view.View;

import app.sync.ApiRequests;
import app.sync.AppUtils;

import java.io.IOException;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public final class NotesSubmitListener implements View.OnClickListener {

    public final ActivityProductDetails.NotesFragment owner;

    public NotesSubmitListener(final ActivityProductDetails.NotesFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        // The keyboard is hidden first, so it closes even when the method returns early below.
        AppUtils.getInstance().hideKeyboard(owner.getActivity());
        // With no network or no internet the click is silently dropped; no message is shown.
        if (!androidx.activity.DeviceChecks.isNetworkConnected(owner.getActivity())) {
            return;
        }
        if (!androidx.activity.DeviceChecks.isInternetAvailable(owner.getActivity())) {
            return;
        }

        // An empty input shows a prompt and sends nothing.
        if (AppUtils.getInstance().isEmpty(owner.commentInput)) {
            app.sync.AppUtils.showMessage(view, "Enter the Notes!!");
        } else {

            // The pattern writes a literal 'Z' after milliseconds; the value itself comes from
            // formatDate on the current time.
            String timestamp = androidx.activity.ScreenUtils.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", new Date());
            org.json.JSONObject eventRequest = null;

            try {
                eventRequest = new JSONObject();
                eventRequest.put("userId", ActivityProductDetails.userId);
                eventRequest.put("email", ActivityProductDetails.email);
                eventRequest.put("messageType", "Notes");
                eventRequest.put("data", owner.commentInput.getText().toString());
                eventRequest.put("eventDescription", "Notes added");
                eventRequest.put("aggregateId", ActivityProductDetails.productId);
                // screenId carries the user id, the same value as userId.
                eventRequest.put("screenId", ActivityProductDetails.userId);
                eventRequest.put("Timestamp", timestamp);

                System.out.println("Notes----"+eventRequest.toString());

                // ServiceCallRunnable is posted to the UI thread before the request starts, and
                // only while the fragment is attached.
                if (owner.getActivity() != null) {
                    owner.requireActivity().runOnUiThread(
                            new ServiceCallRunnable(owner));
                }
                try {
                    // TimelineCallback gets the notes fragment, so the response is handled against
                    // it; an IOException is only printed.
                    ApiRequests.getInstance().postEventLogs(eventRequest.toString(),ActivityProductDetails.token,
                            new TimelineCallback(owner));
                } catch (IOException e) {
                    e.printStackTrace();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}

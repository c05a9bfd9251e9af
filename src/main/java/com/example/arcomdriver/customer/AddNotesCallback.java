/*
 * Handles the HTTP reply to adding a customer note. On a successful status it first records a
 * "Notes added" timeline event for the current customer through AppUtils.updateTimeline. It then
 * hides the loader, reads the body and, if the fragment still has an activity, posts
 * NotesResultTask to the UI thread to interpret that body. Any other status, and any transport
 * failure, only posts HideProgressTask. The static userId, email, customerId and token of
 * ActivityCustomerDetails must be set before the request completes.
 */
package com.example.arcomdriver.customer;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import app.sync.AppUtils;

public final class AddNotesCallback implements okhttp3.Callback {
    public final ActivityCustomerDetails.NotesFragment fragment;

    public AddNotesCallback(final ActivityCustomerDetails.NotesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        // A non-success response is closed and only hides the loader.
        if (response.isSuccessful()) {
            // A JSONException while building the event only skips the timeline update; the loader
            // is still hidden and the body still handled.
            try {
                // Update timeline
                Date date = new Date();
                SimpleDateFormat newDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                String updateDate = newDate.format(date);
                JSONObject jsonObjectNotes = new JSONObject();
                jsonObjectNotes.put("userId", ActivityCustomerDetails.userId);
                jsonObjectNotes.put("email", ActivityCustomerDetails.email);
                jsonObjectNotes.put("data", "");
                jsonObjectNotes.put("eventDescription", "Notes added");
                jsonObjectNotes.put("aggregateId", ActivityCustomerDetails.customerId);
                jsonObjectNotes.put("screenId", "15f0b187-ea4b-4618-bb8a-d656c352a2d5");
                jsonObjectNotes.put("devicetypeid", "9914DCB0-9643-46AE-8BD3-861D71CF50D9");
                jsonObjectNotes.put("Timestamp", updateDate);

                System.out.println("UpdateTimeline----" + jsonObjectNotes.toString());
                AppUtils.getInstance().updateTimeline(ActivityCustomerDetails.token, jsonObjectNotes.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AppUtils.getInstance().hideProgress();
            // string() reads the whole body and releases it, so it cannot be read a second time;
            // NotesResultTask receives this copy.
            String responseBody = response.body().string();
            // Nothing is posted if the fragment has already detached.
            if (fragment.getActivity() != null) {
                fragment.requireActivity().runOnUiThread(new NotesResultTask(this, responseBody));
            }
        } else {
            // The unread body is closed here because nothing else consumes it.
            response.close();
            if (fragment.getActivity() != null) {
                fragment.requireActivity().runOnUiThread(new HideProgressTask());
            }
        }
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        if (fragment.getActivity() != null) {
            fragment.requireActivity().runOnUiThread(new HideProgressTask());
        }
    }
}

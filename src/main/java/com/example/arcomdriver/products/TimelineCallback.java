/*
 * Handles the server reply to adding a note, on OkHttp's callback thread. On success it builds a
 * "Notes added" timeline event from the activity's static user, email and product values and sends
 * it. It then hides the loader, reads the body and posts NoteResultRunnable to show the result.
 * Failures and non-success codes instead post a RefreshRunnable, and only while the fragment is
 * attached to an activity.
 */
package com.example.arcomdriver.products;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.sync.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class TimelineCallback implements okhttp3.Callback {

    public final ActivityProductDetails.NotesFragment fragment;

    public TimelineCallback(ActivityProductDetails.NotesFragment notesFragment) {
        this.fragment = notesFragment;
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        // Non-success responses are closed and only hide the loader; no toast and no timeline
        // event follow.
        if (response.isSuccessful()) {
            try {
                Date date = new Date();
                // The pattern formats in the device's default time zone; the trailing Z is a
                // literal character, not an offset.
                String dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(date);
                final JSONObject jsonObject = new JSONObject();
                jsonObject.put("userId", ActivityProductDetails.userId);
                jsonObject.put("email", ActivityProductDetails.email);
                jsonObject.put("data", "");
                jsonObject.put("eventDescription", "Notes added");
                // The aggregate id is the product id, which ties the event to this product.
                jsonObject.put("aggregateId", ActivityProductDetails.productId);
                jsonObject.put("screenId", "15f0b187-ea4b-4618-bb8a-d656c352a2d8");
                jsonObject.put("devicetypeid", "9914DCB0-9643-46AE-8BD3-861D71CF50D9");
                jsonObject.put("Timestamp", dateFormat);
                System.out.println("UpdateTimeline----" + jsonObject.toString());
                // The event is sent with the activity's static token, before the note result is
                // read.
                AppUtils.getInstance().updateTimeline(ActivityProductDetails.token, jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Closes the loader even when building the event failed.
            AppUtils.getInstance().hideProgress();

            // Read after the timeline call; string() consumes the body, so it can only be read
            // once.
            final String notesString = response.body().string();

            // getActivity() is null once the fragment is detached; the check stops requireActivity
            // from throwing in that case.
            if (this.fragment.getActivity() != null) {
                this.fragment.requireActivity().runOnUiThread(new NoteResultRunnable(this, notesString));
            }
        } else {
            // Closing the unread response frees its connection.
            response.close();
            if (this.fragment.getActivity() != null) {
                this.fragment.requireActivity().runOnUiThread(new RefreshRunnable());
            }
        }
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException iOException) {
        // Failures post a RefreshRunnable only when the fragment still has an activity, like the success path.
        if (this.fragment.getActivity() != null) {
            this.fragment.requireActivity().runOnUiThread(new RefreshRunnable());
        }
    }
}

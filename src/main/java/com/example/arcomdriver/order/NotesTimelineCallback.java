/*
 * Handles the server reply to saving a note on the order details screen. A successful reply
 * records a "Notes added" timeline event for the current order through AppUtils.updateTimeline,
 * hides the shared progress and hands the body to NotesResultHandler on the UI thread. An
 * unsuccessful reply or a network failure hides the fragment's progressView and shows an error
 * toast.
 */
package com.example.arcomdriver.order;

import android.view.View;
import android.widget.Toast;

import http.HttpResponse;
import http.ResponseCallback;
import app.sync.AppUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public final class NotesTimelineCallback implements ResponseCallback {
    public final ActivityOrdersDetails.OrderActionFragment activity;

    public NotesTimelineCallback(ActivityOrdersDetails.OrderActionFragment fragment) {
        this.activity = fragment;
    }

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        if (response.isSuccessful()) {
            try {
                Date date = new Date();
                // The pattern writes the time to the millisecond and puts the letters T and Z in
                // as fixed text.
                String timestamp = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(date);
                JSONObject object = new JSONObject();
                // The user and order ids come from static fields on ActivityOrdersDetails, so
                // those fields must be set before the note is saved.
                object.put("userId", ActivityOrdersDetails.userId);
                object.put("email", ActivityOrdersDetails.userEmail);
                object.put("data", "");
                object.put("eventDescription", "Notes added");
                object.put("aggregateId", ActivityOrdersDetails.orderId);
                // screenId and devicetypeid are fixed values sent with every event from this
                // callback.
                object.put("screenId", "073664B1-CD21-46A5-8514-6F4BBFBCFEF1");
                object.put("devicetypeid", "9914DCB0-9643-46AE-8BD3-861D71CF50D9");
                object.put("Timestamp", timestamp);
                System.out.println("UpdateTimeline----" + object.toString());
                AppUtils appUtils = AppUtils.getInstance();
                String token = ActivityOrdersDetails.authToken;
                String body = object.toString();
                appUtils.getClass();
                AppUtils.updateTimeline(token, body);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Runs even when building the event fails, so the loader always closes after a
            // successful save.
            AppUtils.getInstance().hideProgress();
            // The body is read after the timeline call is made and is passed whole to
            // NotesResultHandler.
            String json = response.body.string();
            activity.requireActivity().runOnUiThread(new NotesResultHandler(this, json));
        } else {
            // UI changes are posted with runOnUiThread so that views are touched on the main
            // thread; requireActivity throws IllegalStateException if the fragment has been
            // detached.
            activity.requireActivity().runOnUiThread(() -> {
                activity.progressView.setVisibility(View.GONE);
                Toast.makeText(activity.getActivity(), "Error, Please try again later!!", Toast.LENGTH_SHORT).show();
            });
        }
    }

    @Override
    public final void onFailure(IOException e) {
        // A network failure closes the loaders on the UI thread and tells the user.
        activity.requireActivity().runOnUiThread(new RefreshNotesRunnable());
        activity.requireActivity().runOnUiThread(() -> {
            activity.progressView.setVisibility(View.GONE);
            Toast.makeText(activity.getActivity(), "Error, Please try again later!!", Toast.LENGTH_SHORT).show();
        });
    }
}

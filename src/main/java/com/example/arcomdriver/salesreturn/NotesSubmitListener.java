/*
 * Handles the notes submit button. It hides the keyboard and, when both connectivity checks pass
 * and the comment box is not empty, builds a JSON note event for the current sale from the
 * ActivitySalesDetails static fields. It then sends that event through postEventLogs with
 * NotesTimelineCallback as the reply handler. When offline, the click does nothing more after
 * hiding the keyboard.
 */
package com.example.arcomdriver.salesreturn;

import android.view.View;

import androidx.activity.DeviceChecks;
import androidx.activity.ScreenUtils;

import java.io.IOException;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import app.sync.ApiRequests;
import app.sync.AppUtils;

public final class NotesSubmitListener implements View.OnClickListener {
    public final ActivitySalesDetails.NotesFragment fragment;

    public NotesSubmitListener(ActivitySalesDetails.NotesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        AppUtils.getInstance().hideKeyboard(fragment.getActivity());
        // No message is shown when a check fails; the note simply is not sent.
        if (DeviceChecks.isNetworkConnected(fragment.getActivity()) && DeviceChecks.isInternetAvailable(fragment.getActivity()))
        {
            // An empty box shows a prompt and sends no request.
            if (AppUtils.getInstance().isEmpty(fragment.comments)) {
                app.sync.AppUtils.showMessage(v, "Enter the Notes!!");
            } else {
                // Builds a UTC-style ISO-8601 timestamp with milliseconds, for example
                // 2024-01-31T09:05:07.123Z. The literal 'Z' does not convert the time, so it is in
                // the time zone ScreenUtils.formatDate uses.
                String s_stamp = ScreenUtils.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", new Date());
                try {
                    JSONObject postraw = new JSONObject();
                    // Android's JSONObject.put removes the key when the value is null. If onCreate
                    // found no user row, userId, email or aggregateId are left out of the body
                    // instead of being sent as null.
                    postraw.put("userId", ActivitySalesDetails.userId);
                    postraw.put("email", ActivitySalesDetails.email);
                    postraw.put("messageType", "Notes");
                    postraw.put("data", fragment.comments.getText().toString());
                    postraw.put("eventDescription", "Notes added");
                    postraw.put("aggregateId", ActivitySalesDetails.salesId);
                    postraw.put("screenId", "BFA5523C-3560-47DF-A8DF-1747FCFA1A11");
                    postraw.put("Timestamp", s_stamp);
                    System.out.println("Notes----" + postraw.toString());
                    // A click runs on the main thread, so runOnUiThread executes
                    // SalesDetailsRefreshTask at once, before postEventLogs is called.
                    fragment.requireActivity().runOnUiThread(new SalesDetailsRefreshTask(NotesSubmitListener.this.fragment));
                    try {
                        ApiRequests.getInstance().postEventLogs(postraw.toString(), ActivitySalesDetails.token, new NotesTimelineCallback(NotesSubmitListener.this.fragment));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

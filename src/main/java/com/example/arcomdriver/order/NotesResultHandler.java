/*
 * Runs as a Runnable and acts on the text response of a notes save. When "succeeded" is true, it
 * clears the notes input, selects the first notes tab, and clicks the notes and then the timeline
 * tab button before a success toast. Otherwise it shows an error toast. Malformed JSON or a
 * missing "succeeded" key is printed and swallowed.
 */
package com.example.arcomdriver.order;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public final class NotesResultHandler implements Runnable {
    public final NotesTimelineCallback view;
    public final String response;

    public NotesResultHandler(NotesTimelineCallback view, String response) {
        this.view = view;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            JSONObject result = new JSONObject(response);
            if (result.getBoolean("succeeded")) {
                view.activity.notesInput.getText().clear();
                ActivityOrdersDetails.notesTabs.getTabAt(0).select();
                ActivityOrdersDetails.notesTabButton.performClick();
                ActivityOrdersDetails.timelineTabButton.performClick();
                Toast.makeText(view.activity.getActivity(), "Notes has been added Successfully", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(view.activity.getActivity(), "Error, Please try again later!!", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

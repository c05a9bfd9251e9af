/*
 * Runs on the UI thread with the body of the add-note reply and reports the result. It reads the
 * boolean "succeeded" from the JSON. On true it clears the comment box, selects the first tab,
 * clicks the notes and timeline refresh buttons and shows a success toast; otherwise it shows an
 * error toast.
 */
package com.example.arcomdriver.products;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public final class NoteResultRunnable implements Runnable {

    public final TimelineCallback callback;
    public final String response;

    public NoteResultRunnable(TimelineCallback timelineCallback, String str) {
        this.callback = timelineCallback;
        this.response = str;
    }

    @Override
    public final void run() {
        Toast t1;
        boolean succees;
        try {
            succees = new JSONObject(response).getBoolean("succeeded");
        } catch (JSONException e) {
            e.printStackTrace();
            // A body that is not JSON or lacks "succeeded" is only logged: no toast appears and
            // the comment box keeps its text.
            return;
        }
        TimelineCallback timelineCallback = callback;
        if (succees) {
            timelineCallback.fragment.commentInput.getText().clear();
            ActivityProductDetails.tabLayout.getTabAt(0).select();
            // performClick runs each button's click listener right away, so both refreshes start
            // before the toast is built.
            ActivityProductDetails.refreshNotesButton.performClick();
            ActivityProductDetails.refreshTimelineButton.performClick();
            t1 = Toast.makeText(timelineCallback.fragment.getActivity(), "Notes has been added Successfully", Toast.LENGTH_SHORT);
        } else {
            t1 = Toast.makeText(timelineCallback.fragment.getActivity(), "Error, Please try again later!!", Toast.LENGTH_SHORT);
        }
        t1.show();
    }
}

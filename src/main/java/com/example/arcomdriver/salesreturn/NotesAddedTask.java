/*
 * Runnable that reads the JSON reply to a notes request and updates the sales details screen. On
 * success it clears the comment box, switches to the first tab and clicks the notes and timeline
 * refresh buttons so both lists reload; otherwise it shows an error toast.
 */
package com.example.arcomdriver.salesreturn;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public final class NotesAddedTask implements Runnable {
    public final NotesTimelineCallback notesHolder;
    public final String responseJson;

    public NotesAddedTask(NotesTimelineCallback notesHolder, String responseJson) {
        this.notesHolder = notesHolder;
        this.responseJson = responseJson;
    }

    @Override
    public void run() {
        final String response = this.responseJson;
        final NotesTimelineCallback notesHolder = this.notesHolder;
        try {
            JSONObject jobj = new JSONObject(response);
            // getBoolean throws JSONException when the key is missing or not boolean; the catch
            // below only logs it, so the user then sees no toast at all.
            boolean success = jobj.getBoolean("succeeded");
            if (success) {
                notesHolder.screen.comments.getText().clear();
                ActivitySalesDetails.tabLayout.getTabAt(0).select();
                ActivitySalesDetails.refreshNotes_btn.performClick();
                ActivitySalesDetails.refreshTimeline_btn.performClick();
                Toast.makeText(notesHolder.screen.getContext(), "Notes has been added Successfully", Toast.LENGTH_SHORT).show();
            } else {

                Toast.makeText(notesHolder.screen.getContext(), "Error, Please try again later!!", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

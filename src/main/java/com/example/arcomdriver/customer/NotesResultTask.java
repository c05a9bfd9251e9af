/*
 * Interprets the add-note reply on the UI thread. A true "succeeded" clears the input, switches
 * tabs, triggers both refreshes and shows a success toast; false shows an error toast.
 */
package com.example.arcomdriver.customer;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public final class NotesResultTask implements Runnable {
    public final AddNotesCallback addNotesCallback;
    public final String responseBody;

    public NotesResultTask(AddNotesCallback addNotesCallback, String responseBody) {
        this.addNotesCallback = addNotesCallback;
        this.responseBody = responseBody;
    }

    @Override
    public final void run() {
        // Use responseBody to update the UI
        try {
            JSONObject responseObject = new JSONObject(responseBody);
            final boolean isValid = responseObject.getBoolean("succeeded");
            if (isValid) {
                // After success, the input is cleared, the first tab is selected and both refresh
                // buttons are clicked programmatically, so their own click handlers run in that
                // order.
                addNotesCallback.fragment.commentsInput.getText().clear();
                ActivityCustomerDetails.tabLayout.getTabAt(0).select();
                ActivityCustomerDetails.refreshNotesButton.performClick();
                ActivityCustomerDetails.refreshTimelineButton.performClick();
                Toast.makeText(addNotesCallback.fragment.getContext(), "Notes has been added Successfully", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(addNotesCallback.fragment.getContext(), "Error, Please try again later!!", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

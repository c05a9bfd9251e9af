/*
 * Handles the add-note response on the UI thread. It reads the "succeeded" flag. When the flag is
 * true it clears the note input, selects the first tab, reloads the notes and timeline lists by
 * clicking their refresh buttons, and shows a success toast. When the flag is false it shows an
 * error toast.
 */
package com.example.arcomdriver.invoice;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public final class NotesResultRunnable implements Runnable {
    public final TimelineNotesCallback callback;
    /**
     * Full response text; it must be a JSON object with a boolean "succeeded" member.
     */
    public final String responseBody;

    public NotesResultRunnable(TimelineNotesCallback timelineNotesCallback, String response) {
        this.callback = timelineNotesCallback;
        this.responseBody = response;
    }

    @Override
    public final void run() {
        boolean succeeded;
        try {
            succeeded = new JSONObject(this.responseBody).getBoolean("succeeded");
        } catch (JSONException jSONException) {
            jSONException.printStackTrace();
            // On unparsable JSON or a missing flag, no toast is shown and the input is left as
            // typed.
            return;
        }
        TimelineNotesCallback timelineNotesCallback = this.callback;
        Toast toast;
        if (succeeded) {
            ActivityInvoiceDetails.InvoiceDetailsFragment invoiceDetailsFragment = timelineNotesCallback.activity;
            invoiceDetailsFragment.noteInput.getText().clear();
            // The tabs and refresh buttons are static on ActivityInvoiceDetails. performClick runs
            // their click listeners, which is how the notes and timeline lists are reloaded.
            ActivityInvoiceDetails.notesTabs.getTabAt(0).select();
            ActivityInvoiceDetails.refreshNotesButton.performClick();
            ActivityInvoiceDetails.refreshTimelineButton.performClick();
            toast = Toast.makeText(invoiceDetailsFragment.getActivity(), "Notes has been added Successfully", Toast.LENGTH_SHORT);
        } else {
            toast = Toast.makeText(timelineNotesCallback.activity.getActivity(), "Error, Please try again later!!", Toast.LENGTH_SHORT);
        }
        toast.show();
    }
}

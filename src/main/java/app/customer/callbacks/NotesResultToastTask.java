/*
 * Reports the result of saving a note. It parses the reply body for the boolean "succeeded" and
 * shows a short success or error toast on the SaveNoteCallback's activity.
 */
package app.customer.callbacks;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public final class NotesResultToastTask implements Runnable {
    public final SaveNoteCallback callback;
    public final String body;

    public NotesResultToastTask(SaveNoteCallback owner, String jsonString) {
        this.callback = owner;
        this.body = jsonString;
    }

    @Override
    public final void run() {
        boolean z;
        try {
            // Bad JSON, or a missing or non-boolean "succeeded" key, ends the task with no toast.
            z = new JSONObject(this.body).getBoolean("succeeded");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        SaveNoteCallback saveNoteCallback = this.callback;
        if (z) {
            Toast.makeText(saveNoteCallback.activity, "Notes has been added Successfully", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(saveNoteCallback.activity, "Error, Please try again later!!", Toast.LENGTH_SHORT).show();
        }
    }
}

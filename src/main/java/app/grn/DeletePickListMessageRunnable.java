/*
 * Posted when the server reports that the deletion did not succeed. It hides the progress dialog
 * if it is showing, then toasts the first entry of the response's "messages" array.
 */
package app.grn;

import android.app.Dialog;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DeletePickListMessageRunnable implements Runnable {
    public final DeletePickListCallback callback;
    /**
     * Holds the whole parsed response object, not the array; run looks the array up by key.
     */
    public final JSONObject messages;

    public DeletePickListMessageRunnable(DeletePickListCallback callback, JSONObject messages) {
        this.callback = callback;
        this.messages = messages;
    }

    @Override
    public final void run() {
        DeletePickListCallback callback = this.callback;
        Dialog progressDialog = callback.activity.progressDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            callback.activity.progressDialog.dismiss();
        }

        try {
            // Expects a non-empty "messages" array; if it is missing or empty no message is shown.
            JSONArray messageArray = this.messages.getJSONArray("messages");
            // Only index 0 is shown, so if the server returns three messages, the other two are
            // dropped.
            Toast.makeText(callback.activity, messageArray.getString(0), Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Posted when the delete response reports succeeded as false. It closes the loading dialog and
 * toasts the first entry of the response's messages array.
 */
package app.pick;

import android.app.Dialog;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DeletePickListFailedTask implements Runnable {
    public final DeletePickListCallback owner;
    public final JSONObject response;

    @Override
    public final void run() {
        DeletePickListCallback callback = this.owner;
        Dialog dialog = callback.activity.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            callback.activity.loadingDialog.dismiss();
        }
        try {
            JSONArray jArrayMessages = this.response.getJSONArray("messages");
            // Only the first message is shown; a missing or empty messages array raises
            // JSONException, which is rethrown below as a RuntimeException on the UI thread.
            Toast.makeText(callback.activity, jArrayMessages.getString(0), Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public DeletePickListFailedTask(DeletePickListCallback owner, JSONObject response) {
        this.owner = owner;
        this.response = response;
    }
}

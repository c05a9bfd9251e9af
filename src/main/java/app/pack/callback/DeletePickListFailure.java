/*
 * Runs on the UI thread when the delete reply parses but reports "succeeded" as false. It closes
 * the loading dialog if it is showing and toasts the first entry of the reply's "messages" array.
 */
package app.pack.callback;

import android.app.Dialog;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DeletePickListFailure implements Runnable {
    public final DeletePickListCallback callback;
    public final JSONObject json;

    public DeletePickListFailure(DeletePickListCallback callback, JSONObject json) {
        this.callback = callback;
        this.json = json;
    }

    @Override
    public final void run() {
        Dialog dialog = callback.activity.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        try {
            JSONArray messages = json.getJSONArray("messages");
            Toast.makeText(callback.activity, messages.getString(0), Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            // A missing "messages" key or an empty array is rethrown unchecked, so the exception
            // propagates out of run() on the UI thread.
            throw new RuntimeException(e);
        }
    }
}

/*
 * Runs on the UI thread after the delete reply reports success. It closes the loading dialog,
 * toasts the first server message, then starts a new Activity_PackList in a fresh task and
 * finishes the current one.
 */
package app.pack.callback;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Toast;

import com.example.arcomdriver.InventoryWMS.Pack.Activity_PackList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DeletePickListSuccess implements Runnable {
    public final DeletePickListCallback callback;
    public final JSONObject json;

    public DeletePickListSuccess(DeletePickListCallback callback, JSONObject json) {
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

            Intent intent = new Intent(callback.activity, Activity_PackList.class);
            // Android requires NEW_TASK alongside CLEAR_TASK; together they clear every existing
            // activity in the task before the new list starts, so Back cannot return to the old
            // screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            callback.activity.startActivity(intent);
            // The new instance is already launched, so finishing this one leaves the fresh list as
            // the only screen.
            callback.activity.finish();

        } catch (JSONException e) {
            // If "messages" is missing or empty, the exception is thrown before the intent is
            // built, so the screen is not restarted.
            throw new RuntimeException(e);
        }
    }
}

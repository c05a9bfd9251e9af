/*
 * Runs on the UI thread after a delete succeeded. It dismisses the loading dialog if it is still
 * shown, toasts the server's first message, then starts a fresh Activity_DorriVanList and finishes
 * the current one so the list is shown anew.
 */
package app.dorrivan.handlers;

import android.content.Intent;
import android.widget.Toast;

import com.example.arcomdriver.InventoryWMS.DorriVan.Activity_DorriVanList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DeletePicklistSuccessTask implements Runnable {
    public final DeletePicklistCallback callback;
    public final JSONObject response;

    public DeletePicklistSuccessTask(DeletePicklistCallback deletePicklistCallback, JSONObject jSONObject) {
        this.callback = deletePicklistCallback;
        this.response = jSONObject;
    }

    @Override
    public final void run() {
        DeletePicklistCallback deletePicklistCallback = this.callback;
        // The dialog may already have been closed by DismissDeletePicklistDialogOnFailure, so
        // isShowing guards against a second dismiss.
        if (deletePicklistCallback.activity.loadingDialog != null && deletePicklistCallback.activity.loadingDialog.isShowing()) {
            deletePicklistCallback.activity.loadingDialog.dismiss();
        }
        try {
            // Skips the toast if "messages" is missing or empty.
            JSONArray messages = this.response.optJSONArray("messages");
            if (messages != null && messages.length() > 0) {
                Toast.makeText(deletePicklistCallback.activity, messages.getString(0), Toast.LENGTH_SHORT).show();
            }
            Intent intent = new Intent(deletePicklistCallback.activity, Activity_DorriVanList.class);
            // new task, clear task and clear top: restart the list screen on a fresh back stack
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            deletePicklistCallback.activity.startActivity(intent);
            // finish ends the current instance after the new one has been requested.
            deletePicklistCallback.activity.finish();
        } catch (JSONException e) {
            // A JSONException here is rethrown unchecked on the UI thread rather than logged.
            throw new RuntimeException(e);
        }
    }
}

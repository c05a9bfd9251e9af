/*
 * UI-thread runnable that DeletePicklistCallback posts when the response's "succeeded" flag is
 * false. It dismisses the loading dialog if shown and toasts the server's first message, staying
 * on the current screen.
 */
package app.dorrivan.handlers;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public final class ShowDeletePicklistMessage implements Runnable {
    public final DeletePicklistCallback callback;
    public final JSONObject response;

    public ShowDeletePicklistMessage(DeletePicklistCallback deletePicklistCallback, JSONObject jSONObject) {
        this.callback = deletePicklistCallback;
        this.response = jSONObject;
    }

    @Override
    public final void run() {
        DeletePicklistCallback deletePicklistCallback = this.callback;
        if (deletePicklistCallback.activity.loadingDialog != null && deletePicklistCallback.activity.loadingDialog.isShowing()) {
            // isShowing guards against a dialog already closed by the dismiss runnable posted
            // earlier.
            deletePicklistCallback.activity.loadingDialog.dismiss();
        }
        try {
            // Needs a non-empty "messages" array; otherwise no message is shown.
            Toast.makeText(deletePicklistCallback.activity, this.response.getJSONArray("messages").getString(0), Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            // Unlike the success task, a JSON error here is only printed.
            e.printStackTrace();
        }
    }
}

/*
 * Runs on the UI thread. It closes the loading dialog of the screen held by DeletePickCallback and
 * shows the first entry of a reply's messages array as a short toast, staying on the current
 * screen.
 */
package app.network.callbacks;

import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ShowMessagesToastRunnable implements Runnable {

    public final DeletePickCallback holder;
    public final JSONObject messagesJson;

    public ShowMessagesToastRunnable(DeletePickCallback deletePickCallback,
            JSONObject messagesJson) {
        this.holder = deletePickCallback;
        this.messagesJson = messagesJson;
    }

    @Override
    public final void run() {
        DeletePickCallback holder = this.holder;
        if (holder.shipActivity.loadingDialog != null &&
                holder.shipActivity.loadingDialog.isShowing()) {
            holder.shipActivity.loadingDialog.dismiss();
        }
        try {
            JSONArray messageArr = this.messagesJson.getJSONArray(
                    "messages");
            Toast.makeText(holder.shipActivity,
                    messageArr.getString(0), Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            // A missing key or an empty array is rethrown as a RuntimeException, after the dialog
            // has already been closed.
            throw new RuntimeException(e);
        }
    }
}

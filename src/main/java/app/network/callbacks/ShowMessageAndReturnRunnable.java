/*
 * Runs on the UI thread for the screen held by DeletePickCallback. It closes the loading dialog,
 * shows the first entry of the reply's messages array as a toast, then opens Activity_ShipList as
 * a fresh task and finishes the current screen.
 */
package app.network.callbacks;

import android.content.Intent;
import android.widget.Toast;

import com.example.arcomdriver.InventoryWMS.Ship.Activity_ShipList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ShowMessageAndReturnRunnable implements Runnable {

    public final DeletePickCallback holder;
    public final JSONObject messagesJson;

    public ShowMessageAndReturnRunnable(
            DeletePickCallback deletePickCallback,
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
            JSONArray messagesArray =
                    this.messagesJson.getJSONArray(
                            "messages");
            Toast.makeText(holder.shipActivity,
                    messagesArray.getString(0),
                    Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(
                    holder.shipActivity,
                    Activity_ShipList.class);
            // NEW_TASK together with CLEAR_TASK clears the existing task before the list screen
            // starts, so Back cannot return to the screens it replaced.
            intent.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
            holder.shipActivity.startActivity(intent);
            holder.shipActivity.finish();
        } catch (JSONException e) {
            // A missing messages key or an empty array surfaces here as an unchecked exception. By
            // then the dialog is already closed, but no toast has been shown and no navigation has
            // happened.
            throw new RuntimeException(e);
        }
    }
}

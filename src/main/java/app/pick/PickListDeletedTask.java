/*
 * Posted when the delete response reports success. It closes the loading dialog, shows a success
 * toast and starts the pick list screen again as a fresh task, then finishes the current activity.
 */
package app.pick;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Toast;

import com.example.arcomdriver.InventoryWMS.Pick.Activity_PickList;

import org.json.JSONException;
import org.json.JSONObject;

public final class PickListDeletedTask implements Runnable {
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
            // The messages array is read only as a check: a response without it throws before the
            // toast and navigation, and its contents are not used.
            this.response.getJSONArray("messages");
            Toast.makeText(callback.activity, "Pick list deleted Successfully", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(callback.activity, Activity_PickList.class);
            // Launch flags for the list activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            callback.activity.startActivity(intent);
            callback.activity.finish();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public PickListDeletedTask(DeletePickListCallback owner, JSONObject response) {
        this.owner = owner;
        this.response = response;
    }
}

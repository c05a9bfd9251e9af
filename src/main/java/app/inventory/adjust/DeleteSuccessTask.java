/*
 * UI-thread task for a delete reply whose "succeeded" flag is true. It closes the loading dialog,
 * toasts the first message if one exists, then restarts the adjustment list screen in a fresh task
 * and finishes the current one so the list reloads.
 */
package app.inventory.adjust;

import android.content.Intent;
import android.widget.Toast;

import com.example.arcomdriver.InventoryWMS.InvAdjustment.Activity_InvAdjustmentList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DeleteSuccessTask implements Runnable
{
    public final DeleteOrderCallback holder;

    public final JSONObject json;

    public DeleteSuccessTask(DeleteOrderCallback holder, JSONObject json)
    {
        this.holder = holder;
        this.json = json;
    }

    @Override
    public void run()
    {
        // The dialog may already be closed by DismissDeleteSuccessTask, which is why isShowing is
        // checked.
        if (holder.activity.loadingDialog != null && holder.activity.loadingDialog.isShowing()) { holder.activity.loadingDialog.dismiss(); }
        try {
            // Skips the toast if "messages" is missing or empty.
            JSONArray jsonArray = json.optJSONArray("messages");
            if (jsonArray != null && jsonArray.length() > 0) {
                Toast.makeText(holder.activity, jsonArray.getString(0), Toast.LENGTH_SHORT).show();
            }
            Intent intent = new Intent(holder.activity, Activity_InvAdjustmentList.class);
            //清除所有之前的Intent
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // With the clear-task flags the new screen replaces every activity in the task; finish
            // then ends this instance.
            holder.activity.startActivity(intent);
            holder.activity.finish();
        }
        catch (JSONException e) {
            // Only getString can throw here, and the length check above keeps index 0 in range.
            throw new RuntimeException(e);
        }
    }
}

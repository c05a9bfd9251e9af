/*
 * UI-thread task run when a delete reply says it did not succeed: it closes the loading dialog and
 * shows the reply's first message as a toast.
 */
package app.inventory.adjust;

import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DeleteFailureTask implements Runnable
{
    public final DeleteOrderCallback holder;

    public final JSONObject json;

    public DeleteFailureTask(DeleteOrderCallback holder, JSONObject json)
    {
        this.holder = holder;
        this.json = json;
    }

    @Override
    public void run()
    {
        // The null and isShowing checks let this run safely after the dialog was already closed or
        // never created.
        if (holder.activity.loadingDialog != null && holder.activity.loadingDialog.isShowing()) { holder.activity.loadingDialog.dismiss(); }

        try {
            // Requires a non-empty "messages" array; otherwise no message is shown.
            final JSONArray jsonArray = json.getJSONArray("messages");
            Toast.makeText(holder.activity, jsonArray.getString(0), Toast.LENGTH_SHORT).show();
        } catch (JSONException e) { e.printStackTrace(); }
    }
}

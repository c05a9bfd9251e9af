/*
 * Runs on the UI thread with the body of a successful confirm request from the orders history
 * screen. It hides the loader and requires both "succeeded" and "messages" in the JSON. When
 * "succeeded" is true, it marks the order confirmed in the local database, starts a new orders
 * history screen and shows a toast.
 */
package app.order.sync;

import android.content.Intent;
import android.widget.Toast;

import app.database.DatabaseAccess;
import app.sync.AppUtils;

import com.example.arcomdriver.order.Activity_OrdersHistory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Class ConfirmOrderResultTask.
 */
public final class ConfirmOrderResultTask implements Runnable {
    /**
     * The owner.
     */
    public final ConfirmOrderCallback owner;
    /** The json. */
    public final String json;

    /**
     * Instantiates a new confirm order result task.
     *
     * @param owner the owner
     * @param json  the json
     */
    public ConfirmOrderResultTask(ConfirmOrderCallback owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    /** Handles result and navigation with @link app.database.DatabaseAccess. */
    @Override
    public final void run() {
        ConfirmOrderCallback owner = this.owner;
        AppUtils.getInstance().hideProgress();
        final Activity_OrdersHistory history = owner.history;
        try {
            JSONObject obj = new JSONObject(json);
            boolean success = obj.getBoolean("succeeded");

            // The value is discarded, but a missing "messages" makes getString throw, so success
            // handling is skipped even when "succeeded" is true.
            obj.getString("messages");

            if (success) {
                Activity_OrdersHistory activity = owner.history;
                // history and activity are both owner.history, so the database assigned here is
                // the same one opened and closed through activity.
                history.database = new DatabaseAccess(history);
                activity.database.open();
                try {
                    activity.database.confirmOrder(owner.orderId);
                } finally {
                    // Running in finally, the close, the restart of the history screen and the
                    // toast happen even if confirmOrder throws.
                    activity.database.close();
                    Intent intent = new Intent(activity, Activity_OrdersHistory.class);

                    activity.startActivity(intent);

                    Toast
                        .makeText(activity, "Order has Confirmed Successfully!", Toast.LENGTH_SHORT)
                        .show();
                }
            }
        } catch (JSONException e) {
            // Invalid JSON or a missing key is only logged, and the loader is already hidden.
            e.printStackTrace();
        }
    }
}

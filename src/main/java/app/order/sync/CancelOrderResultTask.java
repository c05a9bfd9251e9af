/*
 * Runs on the UI thread with the body of a successful cancel request from the order details
 * screen. It hides the loader first and then, when the JSON's "succeeded" is true, opens the
 * orders history screen and shows a toast.
 */
package app.order.sync;

import android.content.Intent;
import android.widget.Toast;

import app.sync.AppUtils;

import com.example.arcomdriver.order.ActivityOrdersDetails;
import com.example.arcomdriver.order.Activity_OrdersHistory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Task for CancelOrderResult.
 */
public final class CancelOrderResultTask implements Runnable {
    public final CancelOrderCallback owner;
    public final String json;

    /**
     * Instantiates a new cancel order result task.
     *
     * @param owner the owner
     * @param json  the json
     */
    public CancelOrderResultTask(CancelOrderCallback owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    /** Parse result and navigate to history. */
    @Override
    public final void run() {
        CancelOrderCallback owner = this.owner;
        AppUtils.getInstance().hideProgress();
        ActivityOrdersDetails details = owner.details;
        try {
            JSONObject obj = new JSONObject(json);
            // When "succeeded" is false the loader is already hidden and nothing else happens, so
            // the user stays on the details screen.
            if (obj.getBoolean("succeeded")) {
                Intent intent = new Intent(details, Activity_OrdersHistory.class);

                details.startActivity(intent);

                Toast.makeText(details, "Presale Order cancelled Successfully", Toast.LENGTH_SHORT)
                    .show();

            }
        } catch (JSONException e) {
            // A body that is not JSON or lacks a boolean "succeeded" is only logged.
            e.printStackTrace();
        }
    }
}

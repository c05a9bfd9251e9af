/*
 * Runs on the UI thread with the body of a successful confirm request from the order details
 * screen. It hides the loader and reads "succeeded". When that is true, it marks the order
 * confirmed in the local database, reopens the details screen for the same order with the static
 * customer name, and shows a toast.
 */
package app.order.sync;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import app.database.DatabaseAccess;
import app.sync.AppUtils;

import com.example.arcomdriver.order.ActivityOrdersDetails;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Class ConfirmDetailsResultTask.
 */
public final class ConfirmDetailsResultTask implements Runnable {
    /**
     * The owner.
     */
    public final ConfirmDetailsCallback owner;
    /** The json. */
    public final String json;

    /**
     * Instantiates a new confirm details result task.
     *
     * @param owner the owner
     * @param json  the json
     */
    public ConfirmDetailsResultTask(ConfirmDetailsCallback owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    /** Handles success path with @link app.database.DatabaseAccess. */
    @Override
    public final void run() {
        ConfirmDetailsCallback owner = this.owner;
        AppUtils.getInstance().hideProgress();
        try {
            JSONObject obj = new JSONObject(json);
            boolean success = obj.getBoolean("succeeded");

            // The value is discarded, but getString throws when "messages" is absent. That sends
            // control to the catch and skips all success handling even when "succeeded" is true.
            obj.getString("messages");

            if (success) {
                String orderId = owner.orderId;
                ActivityOrdersDetails details = owner.details;
                // A fresh DatabaseAccess is stored on the activity and always closed in the
                // finally below.
                details.database = new DatabaseAccess(details);
                details.database.open();
                try {
                    details.database.confirmOrder(orderId);
                } finally {
                    details.database.close();
                    // These steps run in finally, so the new details screen opens with "OrderId"
                    // and "CustomerName" and the toast shows even if confirmOrder throws.
                    Bundle bundle = new Bundle();
                    bundle.putString("OrderId", orderId);
                    bundle.putString("CustomerName", ActivityOrdersDetails.customerName);
                    Intent intent = new Intent(details, ActivityOrdersDetails.class);

                    intent.putExtras(bundle);
                    details.startActivity(intent);

                    Toast
                        .makeText(
                            details
                            , "Order has Confirmed Successfully!"
                            , Toast.LENGTH_SHORT
                        )
                        .show();
                }
            }
        } catch (JSONException e) {
            // Parse failures, including a missing "succeeded" or "messages", are only logged.
            e.printStackTrace();
        }
    }
}

/*
 * Parses the warehouse delivery result on the UI thread. A true succeeded flag closes the loader
 * and passes the first message to showSuccessAlert, while false closes it and shows a long toast.
 */
package app.delivery;

import android.app.Dialog;
import android.widget.Toast;

import com.example.arcomdriver.route.deliverorders.Activity_Route_ProofDelivery_Warehouse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WarehouseDeliverResponseRunnable implements Runnable {
    public final WarehouseCallback owner;
    public final String json;

    public WarehouseDeliverResponseRunnable(WarehouseCallback owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public final void run() {
        String responseString = this.json;
        WarehouseCallback callback = this.owner;
        try {
            JSONObject jsonObject = new JSONObject(responseString);
            // A missing or non-boolean succeeded field throws, so the catch logs error of delivery
            // and the loader stays open.
            boolean success = jsonObject.getBoolean("succeeded");
            if (success) {
                System.out.println("savedeliver success:" + responseString);
                Dialog dialog = callback.activity.loadingDialog;
                // Both the dismissal and the success alert sit inside this null check, so with no
                // loadingDialog nothing is shown.
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        callback.activity.loadingDialog.dismiss();
                    }

                    JSONArray messages = jsonObject.getJSONArray("messages");
                    Activity_Route_ProofDelivery_Warehouse.showSuccessAlert(callback.activity, messages.getString(0));
                }
            } else {
                // A save the server refused closes the loader and shows why.
                Dialog dialog = callback.activity.loadingDialog;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // getJSONArray throws when messages is absent, after the loader has closed. An
                // empty array instead falls back to Save failed, while [Bad qty] toasts Bad qty.
                Toast.makeText(callback.activity, jsonObject.getJSONArray("messages").optString(0, "Save failed"), Toast.LENGTH_LONG).show();
            }

        } catch (JSONException ex) {
            System.out.println("error of delivery:" + ex.getMessage());
            ex.printStackTrace();
        }
    }
}

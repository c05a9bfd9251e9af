/*
 * Reads the save-delivery JSON on the UI thread. A true succeeded flag closes the loader and shows
 * the first message through showSuccessAlert, while false closes it and shows a long toast.
 */
package app.delivery;

import android.app.Dialog;
import android.widget.Toast;

import com.example.arcomdriver.route.deliverorders.Activity_Route_ProofDelivery;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProofDeliverySaveResultRunnable implements Runnable {
    public final ProofDeliverySaveCallback owner;
    public final String json;

    public ProofDeliverySaveResultRunnable(ProofDeliverySaveCallback owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public final void run() {
        String responseString = this.json;
        ProofDeliverySaveCallback callback = this.owner;

        try {
            JSONObject jsonObject = new JSONObject(responseString);
            // getBoolean throws when succeeded is missing or is neither a boolean nor a true/false
            // string, which skips both branches and leaves the loader open.
            boolean success = jsonObject.getBoolean("succeeded");
            // When "succeeded" is false, the loader is closed and a failure message is shown.
            if (success) {
                System.out.println("savedeliver success:" + responseString);
                Dialog loader = callback.activity.loadingDialog;
                // The alert is shown only inside this null check, so without a loadingDialog there
                // is neither a dismissal nor an alert.
                if (loader != null) {
                    if (loader.isShowing()) {
                        callback.activity.loadingDialog.dismiss();
                    }

                    JSONArray messages = jsonObject.getJSONArray("messages");
                    // An absent or empty messages array throws here after the loader has closed,
                    // so no alert appears.
                    Activity_Route_ProofDelivery.showSuccessAlert(callback.activity, messages.getString(0));
                }
            } else {
                Dialog loader = callback.activity.loadingDialog;
                if (loader != null && loader.isShowing()) {
                    loader.dismiss();
                }
                JSONArray messages = jsonObject.optJSONArray("messages");
                // Example: messages [Stop closed] toasts Stop closed; a missing or empty array
                // toasts Save failed.
                String message = (messages != null && messages.length() > 0) ? messages.optString(0) : "Save failed";
                Toast.makeText(callback.activity, message, Toast.LENGTH_LONG).show();
            }


        } catch (JSONException exception) {
            exception.printStackTrace();
        }

    }
}

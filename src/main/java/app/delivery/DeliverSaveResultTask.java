/*
 * Parses the save-delivery reply on the UI thread, after DeliverCallback has read the body text on
 * the network thread. A "succeeded" of true dismisses the activity's progress dialog and shows the
 * first "messages" entry in the success alert. A "succeeded" of false dismisses the dialog and
 * toasts that message instead. Malformed JSON is only logged, and the dialog stays open in that
 * case.
 */
package app.delivery;

import android.widget.Toast;

import com.example.arcomdriver.route.deliverorders.Activity_Route_ProofDelivery_Returns;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 *
 * json解析数据，对json解析结果验证
 * */
public final class DeliverSaveResultTask implements Runnable {
    public final String json;
    public final DeliverCallback owner;

    public DeliverSaveResultTask(DeliverCallback owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    public final void run() {
        String json = this.json;
        DeliverCallback callback = owner;
        try {
            JSONObject jsonObj = new JSONObject(json);
            // getBoolean throws if "succeeded" is missing, which lands in the catch. A false value
            // closes the dialog and shows the server's message.
            boolean completed = jsonObj.getBoolean("succeeded");
            if (completed) {
                System.out.println("savedeliver success:" + json);
                // The success alert is shown only inside this check, so with a null progress
                // dialog a successful save shows nothing.
                if (callback.activity.progressDialog != null) {
                    if (callback.activity.progressDialog.isShowing()) {
                        callback.activity.progressDialog.dismiss();
                    }
                    JSONArray msgs = jsonObj.getJSONArray("messages");

                    Activity_Route_ProofDelivery_Returns.showSuccessAlert(callback.activity, msgs.getString(0));

                }
            } else {
                if (callback.activity.progressDialog != null && callback.activity.progressDialog.isShowing()) {
                    callback.activity.progressDialog.dismiss();
                }
                // optString falls back to "Save failed" when the messages array is empty; a
                // missing "messages" key throws into the catch instead.
                Toast.makeText(callback.activity, jsonObj.getJSONArray("messages").optString(0, "Save failed"), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            System.out.println("error of delivery:" + e.getMessage());
            e.printStackTrace();
        }

    }
}

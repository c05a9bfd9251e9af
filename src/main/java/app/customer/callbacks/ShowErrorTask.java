/*
 * Shows the server's error for a rejected create request and resets the create screen. The
 * constructor is called from CustomerCreateCallback.onResponse and keeps the reply text. The run
 * method then hides the progress indicator, toasts the reply's "exception" text, closes the
 * loading dialog and sets the save flag back to "true".
 */
package app.customer.callbacks;

import android.widget.Toast;

import app.sync.AppUtils;

import java.io.IOException;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class ShowErrorTask implements Runnable {
    public final CustomerCreateCallback callback;
    public final okhttp3.Response response;
    private final String body;

    public ShowErrorTask(CustomerCreateCallback owner, okhttp3.Response response) {
        this.callback = owner;
        this.response = response;
        // If reading fails, the body stays null and the failure is only logged.
        String text = null;
        try {
            text = response.body().string();
        } catch (IOException e) {
            Log.e("ShowErrorTask", "Failed to read error body", e);
        }
        this.body = text;
    }

    @Override
    public final void run() {
        CustomerCreateCallback customerCreateCallback = this.callback;
        AppUtils.getInstance().hideProgress();
        try {
            // The body is read when the task is created; a parse failure skips only the toast.
            JSONObject jSONObject = new JSONObject(body != null ? body : "");
            String exception = jSONObject.getString("exception");
            // Parsed but unused; a missing "errorCode" does not block the toast.
            jSONObject.optString("errorCode");
            Toast.makeText(customerCreateCallback.activity, exception, Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // These resets run whether or not the toast was shown.
        if (customerCreateCallback.activity.loadingDialog != null && customerCreateCallback.activity.loadingDialog.isShowing()) {
            customerCreateCallback.activity.loadingDialog.dismiss();
        }
        customerCreateCallback.activity.saveEnabled = "true";
    }
}

package app.customer.callbacks;

import android.widget.Toast;

import app.sync.AppUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles a failed create response on the UI thread, showing the server's "exception" message.
 */
public final class ShowErrorTask implements Runnable {
    public final CustomerCreateCallback callback;
    public final okhttp3.Response response;

    public ShowErrorTask(CustomerCreateCallback owner, okhttp3.Response response) {
        this.callback = owner;
        this.response = response;
    }

    @Override
    public final void run() {
        CustomerCreateCallback customerCreateCallback = this.callback;
        AppUtils.getInstance().hideProgress();
        try {
            // Reads the body here, on the UI thread; a read or parse failure leaves the dialog up
            // and saving disabled.
            String body = this.response.body().string();
            JSONObject jSONObject = new JSONObject(body);
            String exception = jSONObject.getString("exception");
            // Parsed but unused; a missing "errorCode" still aborts before the toast.
            jSONObject.getString("errorCode");
            Toast.makeText(customerCreateCallback.activity, exception, 0).show();
            if (customerCreateCallback.activity.loadingDialog != null && customerCreateCallback.activity.loadingDialog.isShowing()) {
                customerCreateCallback.activity.loadingDialog.dismiss();
            }
            customerCreateCallback.activity.saveEnabled = "true";
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }
}

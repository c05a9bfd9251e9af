package app.customer.callbacks;

import android.widget.Toast;

import com.example.arcomdriver.customer.Activity_CreateQuickCustomer;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.sync.AppUtils;

/**
 * Runs on the UI thread for a non-success quick-customer response and shows the server's
 * "exception" text as a toast.
 */
public final class ErrorResponseRunnable implements Runnable {

    public final QuickCustomerCallback listener;
    public final okhttp3.Response response;

    public ErrorResponseRunnable(QuickCustomerCallback listener, okhttp3.Response response) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    public final void run() {
        AppUtils.getInstance().hideProgress();
        try {
            // Reading the body can throw IOException. A body that isn't JSON, or lacks
            // "exception", is only logged, and the loading dialog stays up.
            String body = response.body().string();
            JSONObject obj = new JSONObject(body);
            String ex = obj.getString("exception");
            // Read only so that a missing "errorCode" also lands in the catch before any toast
            // appears.
            obj.getString("errorCode");
            Toast.makeText(listener.activity, ex, Toast.LENGTH_SHORT).show();
            Activity_CreateQuickCustomer act = listener.activity;
            if (act.loadingDialog != null && act.loadingDialog.isShowing()) {
                act.loadingDialog.dismiss();
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }
}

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
    public final String body;

    public ErrorResponseRunnable(QuickCustomerCallback listener, okhttp3.Response response) {
        this.listener = listener;
        this.response = response;
        // Made on the callback's thread, so the body is read there and not on the UI thread.
        String read = null;
        try {
            read = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.body = read;
    }

    @Override
    public final void run() {
        AppUtils.getInstance().hideProgress();
        try {
            // A body that could not be read, isn't JSON, or lacks "exception" is only logged; the
            // loading dialog is still dismissed.
            if (body != null) {
                JSONObject obj = new JSONObject(body);
                String ex = obj.getString("exception");
                Toast.makeText(listener.activity, ex, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Activity_CreateQuickCustomer act = listener.activity;
        if (act.loadingDialog != null && act.loadingDialog.isShowing()) {
            act.loadingDialog.dismiss();
        }
    }
}

/*
 * Handles the HTTP reply to an invoice request. OkHttp calls back on a worker thread, so each
 * outcome is handed to a Runnable posted with runOnUiThread: failure, a success carrying the body
 * text, or a non-success status.
 */
package app.callbacks;

import com.example.arcomdriver.route.Activity_CreateInvoiceRoute;
import com.example.arcomdriver.route.NetTermsLoadTask;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class CreateInvoiceCallback implements Callback {
    public final Activity_CreateInvoiceRoute activity;

    public CreateInvoiceCallback(Activity_CreateInvoiceRoute activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        activity.runOnUiThread(new StopServiceTask());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            // The response body can be read only once, so it is read here on the worker thread and
            // passed to the UI task as a plain string.
            final String granTotal = response.body().string();
            activity.runOnUiThread(new NetTermsLoadTask(this, granTotal));
        } else {
            activity.runOnUiThread(new InternalErrorRunnable(this));
        }
    }
}

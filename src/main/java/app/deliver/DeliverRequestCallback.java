/*
 * Sends the outcome of the delivery request to the UI thread. A successful HTTP response hands its
 * body to DeliverSuccessTask. A non-success status and a transport failure both end in
 * DeliverFailureTask, which closes the loading dialog and shows an error toast.
 */
package app.deliver;

import com.example.arcomdriver.payments.Activity_InvoiceDeliver;

import java.io.IOException;

// Callback of the invoice delivery request.
public final class DeliverRequestCallback implements okhttp3.Callback {
    public final Activity_InvoiceDeliver activity;

    public DeliverRequestCallback(Activity_InvoiceDeliver activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            // The body is read here on the OkHttp thread because string() blocks on I/O and the
            // body can be consumed only once.
            String body = response.body().string();
            DeliverSuccessTask task = new DeliverSuccessTask(this, body);
            activity.runOnUiThread(task);
        } else {
            // A refused delivery ends the wait as a failed request does.
            onFailure(call, null);
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException t) {
        // The exception is not used, so t may be null when this is reached from onResponse.
        DeliverFailureTask task = new DeliverFailureTask(activity);
        activity.runOnUiThread(task);
    }
}

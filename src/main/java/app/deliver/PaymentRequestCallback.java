/*
 * Sends the outcome of the invoice payment request to the UI thread. A successful HTTP response
 * hands its body to PaymentSuccessTask. A non-success status and a transport failure both end in
 * PaymentFailureTask, which closes the loading dialog and shows an error toast.
 */
package app.deliver;

import com.example.arcomdriver.payments.Activity_InvoicePayments;

import java.io.IOException;

// Callback of the invoice payment request.
public final class PaymentRequestCallback implements okhttp3.Callback {
    public final Activity_InvoicePayments activity;

    public PaymentRequestCallback(Activity_InvoicePayments activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            // Read here on the OkHttp thread because string() blocks and the body can be consumed
            // only once.
            String body = response.body().string();
            PaymentSuccessTask task = new PaymentSuccessTask(this, body);
            activity.runOnUiThread(task);
        } else {
            // A refused payment ends the wait as a failed request does.
            onFailure(call, null);
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException t) {
        // t is not used, and it is null when this is reached from onResponse.
        PaymentFailureTask task = new PaymentFailureTask(activity);
        activity.runOnUiThread(task);
    }
}

/*
 * Sends the outcome of the order payment request to the UI thread. A successful HTTP response
 * hands its body to OrderPaymentSuccessTask. A non-success status and a transport failure both go
 * through onFailure to OrderPaymentFailureTask, which closes the loading dialog and shows an error
 * toast.
 */
package app.deliver;

import com.example.arcomdriver.payments.Activity_OrderPayments;

import java.io.IOException;

// Callback of the order payment request.
public final class OrderPaymentRequestCallback implements okhttp3.Callback {
    public final Activity_OrderPayments activity;

    public OrderPaymentRequestCallback(Activity_OrderPayments activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            // Read on the OkHttp thread, since string() blocks and the body can be consumed only
            // once.
            String body = response.body().string();
            OrderPaymentSuccessTask task = new OrderPaymentSuccessTask(this, body);
            activity.runOnUiThread(task);
        } else {
            // A refused payment ends the wait as a failed request does.
            onFailure(call, null);
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException t) {
        // t is not used, and it is null when this is reached from onResponse.
        OrderPaymentFailureTask task = new OrderPaymentFailureTask(activity);
        activity.runOnUiThread(task);
    }
}

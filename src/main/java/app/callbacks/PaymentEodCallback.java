/*
 * HTTP callback for the payment end of day request, which hands every outcome to a Runnable posted
 * on the EOD activity's UI thread. On a successful status the body is read into a string first and
 * passed to PaymentEodTask together with this callback. An unsuccessful status goes to
 * ServerErrorLoadingRunnable, and a transport failure goes to ExceptionLogRunnable with its
 * exception.
 */
package app.callbacks;

import com.example.arcomdriver.route.Activity_RoutePaymentEOD;
import com.example.arcomdriver.route.PaymentEodTask;

import java.io.IOException;

import http.HttpResponse;
import http.ResponseCallback;

/**
 * Handles the HTTP response for payment EOD data.
 * Delegates to {@link PaymentEodTask} on success,
 * or {@link ServerErrorLoadingRunnable} on an unsuccessful response.
 */
public final class PaymentEodCallback implements ResponseCallback {
    public final Activity_RoutePaymentEOD eod;

    public PaymentEodCallback(Activity_RoutePaymentEOD eodActivity) {
        this.eod = eodActivity;
    }

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        if (response.isSuccessful()) {
            System.out.println("SuccessAA---");
            // The body is read here, before posting, so the UI task gets a finished string and
            // does not depend on the response object.
            String responseBody = response.body.string();
            eod.runOnUiThread(new PaymentEodTask(this, responseBody));
        } else {
            eod.runOnUiThread(new ServerErrorLoadingRunnable(this));
        }
    }

    @Override
    public final void onFailure(IOException exception) {
        eod.runOnUiThread(new ExceptionLogRunnable(exception));
    }
}

/*
 * Routes the outcome of an HTTP call made for Activity_RoutePaymentEOD to that activity's UI
 * thread, with one runnable per outcome: SignatureImageLoader for a successful body,
 * GlobalLoaderErrorToastTask for a non-success status, and ExceptionLogTask for a transport
 * failure. No response body is read on the error paths.
 */
package app.callbacks;

import com.example.arcomdriver.route.Activity_RoutePaymentEOD;
import com.example.arcomdriver.route.SignatureImageLoader;

import java.io.IOException;

/**
 * Handles the end-of-day payment response by passing the body to the signature loader on the UI
 * thread.
 */
public final class RoutePaymentEodSignaturesCallback implements okhttp3.Callback {
    public final Activity_RoutePaymentEOD eod;

    public RoutePaymentEodSignaturesCallback(Activity_RoutePaymentEOD eod) {
        this.eod = eod;
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        boolean successful = response.isSuccessful();
        Activity_RoutePaymentEOD eod = this.eod;
        if (successful) {
            System.out.println("SuccessAA---");
            // The body is read on the callback thread, before posting, so the UI runnable gets a
            // ready string.
            String body = response.body().string();
            // The runnable is given this callback as well as the body, and through the callback it
            // also has the public eod field.
            eod.runOnUiThread(new SignatureImageLoader(this, body));
        } else {
            eod.runOnUiThread(new GlobalLoaderErrorToastTask(this));
        }
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        // Failures are handed to ExceptionLogTask on the UI thread together with the exception.
        eod.runOnUiThread(new ExceptionLogTask(e));
    }
}

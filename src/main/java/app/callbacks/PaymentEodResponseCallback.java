/*
 * Handles the reply to Activity_RoutePaymentEOD's request. A successful status has its body read
 * on the callback's thread, and the text is passed with this callback to RouteStatusUpdateHandler.
 * A non-success status posts PaymentEodDeclinedRunnable instead. A transport failure posts
 * HideProgressOnFailureRunnable and drops the exception.
 */
package app.callbacks;

import android.app.Activity;

import com.example.arcomdriver.route.Activity_RoutePaymentEOD;
import com.example.arcomdriver.route.RouteStatusUpdateHandler;

import java.io.IOException;

/**
 * HTTP response handling for Activity_RoutePaymentEOD; all results are
 * handed to the UI thread.
 */
public final class PaymentEodResponseCallback implements okhttp3.Callback {

    public final Activity_RoutePaymentEOD activity;

    public PaymentEodResponseCallback(Activity_RoutePaymentEOD activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        boolean success = response.isSuccessful();
        Activity a = activity;
        if (success) {
            System.out.println("SuccessAA---");
            // Read here, before posting, so the UI-thread handler receives the finished string and
            // does not touch the response.
            String jsonData = response.body().string();
            a.runOnUiThread(new RouteStatusUpdateHandler(this, jsonData));
        } else {
            // Any non-2xx status ends here; the body is not read.
            a.runOnUiThread(new PaymentEodDeclinedRunnable(this));
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        // The exception is not passed on; only the progress UI is handled.
        activity.runOnUiThread(new HideProgressOnFailureRunnable());
    }
}

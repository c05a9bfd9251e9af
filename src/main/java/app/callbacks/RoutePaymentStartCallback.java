/*
 * Implements the project's ResponseCallback for Activity_RoutePayment. A successful body goes to
 * InitiatePaymentTask, a non-success status posts LoaderErrorToastTask, and a transport failure
 * posts HideLoaderTask. Every outcome ends in exactly one runOnUiThread post.
 */
package app.callbacks;

import com.example.arcomdriver.route.Activity_RoutePayment;
import com.example.arcomdriver.route.InitiatePaymentTask;

import http.HttpResponse;
import http.ResponseCallback;

import java.io.IOException;

/**
 * Handles the payment call; a successful body is passed to InitiatePaymentTask on the UI thread.
 */
public final class RoutePaymentStartCallback implements ResponseCallback {
    public final Activity_RoutePayment activity;

    public RoutePaymentStartCallback(Activity_RoutePayment activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(IOException ignored) {
        // The exception is dropped; the only visible effect is the loader being hidden.
        activity.runOnUiThread(new HideLoaderTask());
    }

    @Override
    public void onResponse(HttpResponse response) throws IOException {
        if (response.isSuccessful()) {
            System.out.println("SuccessAA---");
            // The body is read here, off the UI thread, because reading it may block on the
            // network.
            String output = response.body.string();



            activity.runOnUiThread(
                    new InitiatePaymentTask(this, output)
            );
        } else {
            // The body is not read on this path.
            activity.runOnUiThread(new LoaderErrorToastTask(this));
        }
    }
}

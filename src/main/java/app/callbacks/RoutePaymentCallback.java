/*
 * OkHttp callback for Activity_RoutePayment. It reads a 2xx body on the network thread and posts
 * ImageListLoader with that body to the UI thread. Any other status code posts ToastErrorRunnable,
 * and a network failure posts PrintExceptionRunnable with the exception.
 */
package app.callbacks;

import com.example.arcomdriver.route.Activity_RoutePayment;
import com.example.arcomdriver.route.ImageListLoader;

import java.io.IOException;

public final class RoutePaymentCallback implements okhttp3.Callback {
    public final Activity_RoutePayment activity;

    public RoutePaymentCallback(Activity_RoutePayment activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            System.out.println("SuccessAA---");
            String body = response.body().string();
            activity.runOnUiThread(new ImageListLoader(this, body));
        } else {
            activity.runOnUiThread(new ToastErrorRunnable(this));
        }
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        activity.runOnUiThread(new PrintExceptionRunnable(e));
    }
}

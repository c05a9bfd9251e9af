/*
 * OkHttp callback for a request from Activity_RouteHistory. On success it reads the body on the
 * callback thread and passes the string to RouteHistoryCancelResultRunnable. On a non-success
 * status it posts RouteHistoryCancelErrorRunnable, which hides the progress dialog and shows a
 * toast. On a transport failure it posts RouteHistoryCancelFailureTask with the exception.
 */
package app.callbacks;

import android.app.Activity;

import com.example.arcomdriver.route.Activity_RouteHistory;
import com.example.arcomdriver.route.RouteHistoryCancelResultRunnable;

import java.io.IOException;

/**
 * HTTP response handling for Activity_RouteHistory; all results are
 * handed to the UI thread.
 */
public final class RouteHistoryCancelCallback implements okhttp3.Callback {

    public final Activity_RouteHistory activity;

    public RouteHistoryCancelCallback(Activity_RouteHistory activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        // Any unsuccessful status takes the error branch, whatever its code.
        boolean success = response.isSuccessful();
        Activity a = activity;
        if (success) {
            System.out.println("SuccessAA---");
            // The body is read here, on the callback thread, and only the string is passed to the
            // UI thread.
            String jsonData = response.body().string();
            // The callback is passed along with the body; its only state is the activity field.
            a.runOnUiThread(new RouteHistoryCancelResultRunnable(this, jsonData));
        } else {
            a.runOnUiThread(new RouteHistoryCancelErrorRunnable(this));
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        // The exception is handed to the UI runnable for logging.
        activity.runOnUiThread(new RouteHistoryCancelFailureTask(e));
    }
}

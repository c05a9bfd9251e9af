/*
 * OkHttp callback for a request issued from Activity_Route360. It splits the outcome into success
 * with a body, a non-success status and a transport failure, and posts a different task to the
 * activity's UI thread for each, passing itself so the task can reach the activity.
 */
package app.callbacks;

import com.example.arcomdriver.route.Activity_Route360;
import com.example.arcomdriver.route.RouteSubmitResponseTask;

import java.io.IOException;

// Type: response callback - RouteSubmit response callback
public final class Route360CancelRouteCallback implements okhttp3.Callback {
    public final Activity_Route360 activity;

    public Route360CancelRouteCallback(Activity_Route360 activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            // The body is read on the callback thread, because the UI task receives only the
            // string.
            String body = response.body().string();
            activity.runOnUiThread(new RouteSubmitResponseTask(this, body));
        } else {
            activity.runOnUiThread(new Route360ErrorToastTask(this));
        }
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        // The IOException is not passed on; the posted task gets only this callback.
        activity.runOnUiThread(new DismissRoute360DialogTask(this));
    }
}

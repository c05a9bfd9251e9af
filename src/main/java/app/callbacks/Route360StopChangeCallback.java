/*
 * OkHttp callback for a stop-related request from Activity_Route360. A successful response's body
 * is read and passed as a string to StopResultHandler on the UI thread. A non-success status posts
 * Route360ErrorTask, and a transport failure posts HideProgressOnErrorRunnable, which only hides
 * the shared progress indicator.
 */
package app.callbacks;

import com.example.arcomdriver.route.Activity_Route360;
import com.example.arcomdriver.route.StopResultHandler;

import java.io.IOException;

// Type: response callback
public final class Route360StopChangeCallback implements okhttp3.Callback {
    public final Activity_Route360 activity;

    public Route360StopChangeCallback(Activity_Route360 activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            // The body is read on the callback thread, and the UI task gets only the string.
            String body = response.body().string();
            activity.runOnUiThread(new StopResultHandler(this, body));
        } else {
            activity.runOnUiThread(new Route360ErrorTask(this));
        }
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        activity.runOnUiThread(new HideProgressOnErrorRunnable());
    }
}

/*
 * Handles the end-of-day HTTP call. Each outcome is posted to the activity's UI thread: a success
 * passes the body text on to EodInspectionSaveTask, another status shows a server-error toast, and
 * a transport failure runs RefreshRunnable.
 */
package app.callbacks;

import com.example.arcomdriver.route.Activity_RouteEOD;
import com.example.arcomdriver.route.EodInspectionSaveTask;

import java.io.IOException;

// Type: response callback - Handle end-of-day (EOD) operations
public final class EodResponseCallback implements okhttp3.Callback {
    public final Activity_RouteEOD activity;

    public EodResponseCallback(Activity_RouteEOD activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            System.out.println("SuccessAA---");
            // The body is read here on the callback thread, so that only the finished string
            // reaches the UI task.
            String body = response.body().string();
            activity.runOnUiThread(new EodInspectionSaveTask(this, body));
        } else {
            activity.runOnUiThread(new ServerErrorToastRunnable(this));
        }
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        activity.runOnUiThread(new RefreshRunnable());
    }
}

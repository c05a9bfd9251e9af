/*
 * OkHttp callback for adding a stop in Activity_AddStopBK. It runs off the UI thread and passes
 * each outcome to a Runnable posted with runOnUiThread: a 2xx body goes to StopsPostResponseTask,
 * any other status code to DismissDialogServerErrorTask, and a network failure to
 * HideProgressOnFailureRunnable.
 */
package app.callbacks;

import com.example.arcomdriver.route.Activity_AddStopBK;
import com.example.arcomdriver.route.StopsPostResponseTask;

import java.io.IOException;

public final class AddStopCallback implements okhttp3.Callback {
    public final Activity_AddStopBK activity;

    public AddStopCallback(Activity_AddStopBK activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            // The body is read here, on the network thread, so only the finished string is handed
            // to the UI task.
            String body = response.body().string();
            activity.runOnUiThread(new StopsPostResponseTask(this, body));
        } else {
            activity.runOnUiThread(new DismissDialogServerErrorTask(this));
        }
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        activity.runOnUiThread(new HideProgressOnFailureRunnable());
    }
}

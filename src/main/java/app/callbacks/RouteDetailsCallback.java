/*
 * Handles the route details request. A successful body is read on the callback thread and handed
 * to StopEtaUpdater on the UI thread, a non-success status posts an error toast task, and a
 * network failure posts RouteDetailsNoOpRunnable.
 */
package app.callbacks;

import com.example.arcomdriver.route.Activity_Route360;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class RouteDetailsCallback implements Callback {
    public final Activity_Route360 activity;

    public RouteDetailsCallback(Activity_Route360 activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            String json = response.body().string();
            this.activity.runOnUiThread(new com.example.arcomdriver.route.StopEtaUpdater(this, json));
            // Returning here keeps the error task from also being posted.
            return;
        }
        this.activity.runOnUiThread(new RouteDetailsErrorToastRunnable(this));
    }

    @Override
    public void onFailure(Call call, IOException ex) {
        Runnable failureTask = new RouteDetailsNoOpRunnable();
        this.activity.runOnUiThread(failureTask);
    }
}

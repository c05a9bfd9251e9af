/*
 * Handles the response that feeds the Route360 screen. A success hands the body text to
 * RouteCoordinatesHandler on the UI thread. A failing status posts ServiceRefreshOnFailureTask,
 * which hides the shared AppUtils loader. A transport failure posts NetworkFailureRunnable with
 * the exception.
 */
package app.callbacks;

import http.HttpResponse;
import http.ResponseCallback;

import com.example.arcomdriver.route.Activity_Route360;
import com.example.arcomdriver.route.RouteCoordinatesHandler;

import java.io.IOException;

public final class RouteCallback implements ResponseCallback {
    public final Activity_Route360 activity;

    public RouteCallback(Activity_Route360 activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        if (response.isSuccessful()) {
            String jsonString = response.body.string();
            RouteCoordinatesHandler routeCoordinatesHandler = new RouteCoordinatesHandler(this, jsonString);
            this.activity.runOnUiThread(routeCoordinatesHandler);
        } else {
            // No body is read for a failing status; the only visible effect is that the shared
            // loader closes.
            ServiceRefreshOnFailureTask serviceRefreshOnFailureTask = new ServiceRefreshOnFailureTask();
            this.activity.runOnUiThread(serviceRefreshOnFailureTask);
        }
    }

    @Override
    public final void onFailure(IOException e) {
        // The IOException is handed to the runnable, so the UI thread can act on the cause.
        NetworkFailureRunnable networkFailureRunnable = new NetworkFailureRunnable(e);
        this.activity.runOnUiThread(networkFailureRunnable);
    }
}

/*
 * Handles the route history request. A success posts RouteStatusUpdater with the body text to the
 * UI thread. A failing status posts CancelAndShowErrorRunnable, and a transport failure posts
 * CancelRequestsRunnable.
 */
package app.callbacks;

import http.HttpResponse;
import http.ResponseCallback;

import com.example.arcomdriver.route.Activity_RouteHistory;
import com.example.arcomdriver.route.RouteStatusUpdater;

import java.io.IOException;

public final class RouteHistoryCallback implements ResponseCallback {
    public final Activity_RouteHistory activity;

    public RouteHistoryCallback(Activity_RouteHistory activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        if (response.isSuccessful()) {
            System.out.println("SuccessAA---");
            String jsonString = response.body.string();
            // The body is read on the callback thread, so the updater gets a complete string when
            // it runs on the UI thread.
            RouteStatusUpdater routeStatusUpdater = new RouteStatusUpdater(this, jsonString);
            this.activity.runOnUiThread(routeStatusUpdater);
        } else {
            // For a failing status the body is left unread; the runnable only gets this callback,
            // which gives it access to the activity.
            CancelAndShowErrorRunnable cancelAndShowErrorRunnable = new CancelAndShowErrorRunnable(this);
            this.activity.runOnUiThread(cancelAndShowErrorRunnable);
        }
    }

    @Override
    public final void onFailure(IOException e) {
        // The IOException is not passed on; the runnable is built with no arguments.
        CancelRequestsRunnable cancelRequestsRunnable = new CancelRequestsRunnable();
        this.activity.runOnUiThread(cancelRequestsRunnable);
    }
}

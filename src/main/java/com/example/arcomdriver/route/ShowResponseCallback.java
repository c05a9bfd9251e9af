package com.example.arcomdriver.route;

import java.io.IOException;

/**
 * HTTP callback that hands the response body to GeocodeResponseTask on the UI thread; input is
 * kept for that task.
 */
public final class ShowResponseCallback implements http.ResponseCallback {
    public final Activity_Route360 route;
    public final String input;

    public ShowResponseCallback(Activity_Route360 route, String input) {
        this.route = route;
        this.input = input;
    }

    @Override
    public final void onFailure(IOException e) {
        FailureLogTask runnable = new FailureLogTask(e);
        this.route.runOnUiThread(runnable);
    }

    @Override
    public final void onResponse(http.HttpResponse response) throws IOException {
        if (response.isSuccessful()) {
            // The body is read here on the callback thread, because the UI task only receives the
            // resulting string.
            String state = response.body.string();
            this.route.runOnUiThread(new GeocodeResponseTask(this, state));
            return;
        }

        this.route.runOnUiThread(new RouteFailureTask());
    }
}

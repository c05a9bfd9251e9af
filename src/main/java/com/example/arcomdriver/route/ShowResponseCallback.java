package com.example.arcomdriver.route;

import java.io.IOException;

/**
 * HTTP callback that hands the response body to GeocodeResponseTask on the UI thread; address is
 * kept for that task.
 */
public final class ShowResponseCallback implements http.ResponseCallback {
    public final Activity_Route360 activity;
    public final String address;

    public ShowResponseCallback(Activity_Route360 route, String input) {
        this.activity = route;
        this.address = input;
    }

    @Override
    public final void onFailure(IOException e) {
        FailureLogTask runnable = new FailureLogTask(e);
        this.activity.runOnUiThread(runnable);
    }

    @Override
    public final void onResponse(http.HttpResponse response) throws IOException {
        if (response.isSuccessful()) {
            // The body is read here on the callback thread, because the UI task only receives the
            // resulting string.
            String state = response.body.string();
            this.activity.runOnUiThread(new GeocodeResponseTask(this, state));
            return;
        }

        this.activity.runOnUiThread(new RouteFailureTask());
    }
}

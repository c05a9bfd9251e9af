/*
 * Sends each HTTP outcome to the activity's UI thread as a task. A failure posts a FailureReporter
 * holding the exception, a successful response posts an EtaUpdateTask with the body text, and an
 * unsuccessful one posts a NoOpRunnable.
 */
package com.example.arcomdriver.route;

import java.io.IOException;

public final class ParseResponseCallback implements http.ResponseCallback {
    public final Activity_Route360 route;

    public ParseResponseCallback(Activity_Route360 activityMain) {
        this.route = activityMain;
    }

    @Override
    public final void onFailure(IOException e) {
        FailureReporter runnable = new FailureReporter(e);
        this.route.runOnUiThread(runnable);
    }

    @Override
    public final void onResponse(http.HttpResponse response) throws IOException {
        if (response.isSuccessful()) {
            // The body is read on the thread that delivers this callback, before posting, so the
            // UI-thread task receives a finished string.
            String state = response.body.string();
                this.route.runOnUiThread(new EtaUpdateTask(this, state));
            return;
        } else {
                this.route.runOnUiThread(new NoOpRunnable());
            return;
        }
    }
}

/*
 * Handles the sign-in screen's sales rep request: a successful body is read on the calling thread
 * and handed, with this callback, to SalesRepSyncTask on the activity's UI thread.
 */
package app.signin;

import com.example.arcomdriver.driver.ActivitySignIn;

import java.io.IOException;

import http.HttpResponse;
import http.ResponseCallback;

public final class SalesRepCallback implements ResponseCallback {
    /**
     * The screen whose UI thread runs SalesRepSyncTask; the task reaches it through this callback.
     */
    public final ActivitySignIn activity;

    public SalesRepCallback(ActivitySignIn activitySignIn) {
        this.activity = activitySignIn;
    }

    /**
     * Network failures are ignored, and no sync happens.
     */
    @Override
    public final void onFailure(IOException iOException) {
    }

    @Override
    public final void onResponse(HttpResponse httpResponse) throws IOException {
        // Non-success responses are dropped. The body is read here, and the inserts are posted to
        // the UI thread.
        if (httpResponse.isSuccessful()) {
            this.activity.runOnUiThread(new SalesRepSyncTask(this, httpResponse.body.string()));
        }
    }
}

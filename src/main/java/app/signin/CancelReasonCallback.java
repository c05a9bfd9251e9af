/*
 * Handles the reply to the cancel-reason request. A successful body is read on the callback's
 * thread and handed to SaveCancelReasonsRunnable on the UI thread. A network failure posts a
 * runnable that does nothing.
 */
package app.signin;

import com.example.arcomdriver.driver.ActivitySignIn;

import java.io.IOException;

import http.HttpResponse;
import http.ResponseCallback;

public final class CancelReasonCallback implements ResponseCallback {
    public final ActivitySignIn activity;

    public CancelReasonCallback(ActivitySignIn activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(IOException e) {
        Runnable failureRunnable = new EmptyFailureRunnable();
        activity.runOnUiThread(failureRunnable);
    }

    @Override
    public void onResponse(HttpResponse response) throws IOException {
        // A reply with an unsuccessful status is dropped, with no UI change and no database write.
        if (response.isSuccessful()) {
            String data = response.body.string();
            Runnable saveRunnable = new SaveCancelReasonsRunnable(this, data);
            activity.runOnUiThread(saveRunnable);
        }
    }
}

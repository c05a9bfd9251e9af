package app.signin;

import com.example.arcomdriver.driver.ActivitySignIn;

import java.io.IOException;

import http.HttpResponse;
import http.ResponseCallback;

public final class DiscountCallback implements ResponseCallback {
    public final ActivitySignIn activity;

    public DiscountCallback(ActivitySignIn activitySignIn) {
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
        // Non-success responses are dropped. The body is read on the callback thread, then parsing
        // and inserts are posted to the UI thread.
        if (httpResponse.isSuccessful()) {
            this.activity.runOnUiThread(new DiscountSyncTask(this, httpResponse.body.string()));
        }
    }
}

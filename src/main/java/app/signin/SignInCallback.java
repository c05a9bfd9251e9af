/*
 * Handles the SSO sign-in reply. A network failure posts DismissSelectionDialogRunnable. A success
 * posts SsoLoginCallback with the body, and any other status posts ShowErrorToastRunnable. Each of
 * these runs on the UI thread.
 */
package app.signin;

import com.example.arcomdriver.driver.ActivitySignIn;
import com.example.arcomdriver.driver.SsoLoginCallback;

import java.io.IOException;

import http.HttpResponse;
import http.ResponseCallback;

public final class SignInCallback implements ResponseCallback {
    public final ActivitySignIn activity;

    public SignInCallback(ActivitySignIn activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(IOException e) {
        Runnable dismissRunnable = new DismissSelectionDialogRunnable(this);
        activity.runOnUiThread(dismissRunnable);
    }

    @Override
    public void onResponse(HttpResponse response) throws IOException {
        Runnable responseRunnable;
        if (response.isSuccessful()) {
            // On success the body is read here, off the UI thread, before posting. On the error
            // path, ShowErrorToastRunnable reads the body itself.
            responseRunnable = new SsoLoginCallback(this, response.body.string());
        } else {
            responseRunnable = new ShowErrorToastRunnable(this, response);
        }
        activity.runOnUiThread(responseRunnable);
    }
}

/*
 * Runs on the UI thread after a sign-in reply with an error status. It hides the progress dialog,
 * then reads the error body as JSON and toasts its exception text.
 */
package app.signin;

import android.widget.Toast;

import java.io.IOException;

import http.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class ShowErrorToastRunnable implements Runnable {
    public final SignInCallback owner;
    public final HttpResponse response;

    public ShowErrorToastRunnable(SignInCallback owner, HttpResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        if (owner.activity.progressDialog != null && owner.activity.progressDialog.isShowing()) {
            owner.activity.progressDialog.dismiss();
        }

        JSONObject jsonObject;
        try {
            // The body is read here, so the caller must not have consumed it.
            String res = response.body.string();
            jsonObject = new JSONObject(res);
            // Both exception and errorCode must be present. If either is missing, the
            // JSONException is caught and no toast appears.
            String exception = jsonObject.getString("exception");
            String errorCode = jsonObject.getString("errorCode");

            Toast.makeText(owner.activity, exception, Toast.LENGTH_SHORT).show();
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }
}

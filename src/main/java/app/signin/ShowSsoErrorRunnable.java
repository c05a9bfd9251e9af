/*
 * Runs on the UI thread after a tenant sign-in reply with an error status. It hides the progress
 * dialog, prints the raw body and the parsed object, then toasts the exception text.
 */
package app.signin;

import android.widget.Toast;

import java.io.IOException;

import http.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class ShowSsoErrorRunnable implements Runnable {
    public final TenantSignInCallback owner;
    public final HttpResponse response;

    public ShowSsoErrorRunnable(TenantSignInCallback owner, HttpResponse response) {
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
            // The body is read here, so TenantSignInCallback must pass the response unread.
            String res = response.body.string();
            jsonObject = new JSONObject(res);
            System.out.println("res---" + res);
            System.out.println("jsonObject---" + jsonObject);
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

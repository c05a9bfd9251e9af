/*
 * Handles the server's reply to a tenant sign-in. A failed reply dismisses the progress dialog on
 * the UI thread and shows a toast. A successful reply has its JWT payload decoded to get the user
 * id, which is saved with the raw token and username. The same token then authorizes a request for
 * the order module, whose reply goes to a SessionCallback built on the same sign-in activity. JSON
 * errors are only printed.
 */
package com.example.arcomdriver.driver;

import android.util.Base64;
import android.widget.Toast;

import app.sync.ApiRequests;
import app.signin.SessionCallback;
import app.signin.TenantSignInCallback;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public final class JwtLoginCallback implements Runnable {
    /**
     * Raw JSON text of the reply; it must hold a boolean "succeeded", or getBoolean throws and the
     * run ends in the JSONException handler.
     */
    public final String responseBody;
    public final TenantSignInCallback signInHolder;

    public JwtLoginCallback(TenantSignInCallback signInHolder, String responseBody) {
        this.signInHolder = signInHolder;
        this.responseBody = responseBody;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            JSONObject data = new JSONObject(this.responseBody);
            boolean succeeded = data.getBoolean("succeeded");
            JSONObject jSONObject = succeeded ? data.getJSONObject("data") : null;
            // Data and its token are read only on success, so a failed response lacking them
            // still reaches the toast branch.
            String JWTEncoded = succeeded ? jSONObject.getString("token") : null;
            if (!succeeded) {
                this.signInHolder.activity.runOnUiThread(new Runnable() {
                    @Override // java.lang.Runnable
                    public final void run() {
                        if (JwtLoginCallback.this.signInHolder.activity.progressDialog != null && JwtLoginCallback.this.signInHolder.activity.progressDialog.isShowing()) {
                            JwtLoginCallback.this.signInHolder.activity.progressDialog.dismiss();
                        }
                    }
                });
                Toast.makeText(this.signInHolder.activity, "login Error, Please try again later!!", Toast.LENGTH_SHORT).show();
                return;
            }
            // The JWT payload is the second dot-separated part, Base64 URL-safe encoded
            String body = JWTEncoded.split("\\.")[1];
            int unused = ActivitySignIn.orderDateView;
            byte[] decodedBytes = Base64.decode(body, 8);
            String str = new String(decodedBytes, "UTF-8");
            JSONObject obj = new JSONObject(str);
            String userId = obj.getString("http://schemas.xmlsoap.org/ws/2005/05/identity/claims/nameidentifier");
            // The session is stored before the order request is sent.
            ActivitySignIn.saveUserSession(this.signInHolder.activity, userId, JWTEncoded, this.signInHolder.username);
            ActivitySignIn activitySignIn = this.signInHolder.activity;
            activitySignIn.getClass();
            try {
                ApiRequests apiRequests = ApiRequests.getInstance();
                SessionCallback callback = new SessionCallback(activitySignIn);
                apiRequests.getClass();
                // The raw token, not the decoded payload, is sent, and the query asks for a page
                // size of 100.
                ApiRequests.getWithToken("https://api.dispatch.example/coreapi/api/v1/order/module?PageSize=100", JWTEncoded, callback);
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        } catch (UnsupportedEncodingException e3) {
            // Java always supports UTF-8, so this is not expected; it is rethrown unchecked.
            throw new RuntimeException(e3);
        } catch (JSONException e4) {
            // A malformed reply or a missing field or claim ends here; no toast is shown and the
            // progress dialog is left open.
            e4.printStackTrace();
        }
    }
}

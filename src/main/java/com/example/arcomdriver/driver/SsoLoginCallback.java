/*
 * Handles the reply to an SSO sign-in. A failed reply dismisses the progress dialog and shows a
 * toast. A successful reply causes the email typed into the activity to be posted as JSON to fetch
 * the tenant list, with the reply handed to a TenantListCallback. Before the post, the activity's
 * tenant id and name lists are replaced with empty ones.
 */
package com.example.arcomdriver.driver;

import android.widget.Toast;

import app.sync.ApiRequests;
import app.signin.SignInCallback;
import app.signin.TenantListCallback;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class SsoLoginCallback implements Runnable {
    /**
     * Raw JSON text of the reply; a missing "succeeded", or a successful reply without data.token,
     * throws and ends in the outer JSONException handler.
     */
    public final String responseBody;
    public final SignInCallback signInHolder;

    public SsoLoginCallback(SignInCallback signInHolder, String responseBody) {
        this.signInHolder = signInHolder;
        this.responseBody = responseBody;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            JSONObject data = new JSONObject(this.responseBody);
            boolean succeeded = data.getBoolean("succeeded");
            JSONObject jSONObject = succeeded ? data.getJSONObject("data") : null;
            // Data and its token are read only on success, so a failed response without them is
            // handled by the toast rather than as a parse error.
            String JWTEncoded = succeeded ? jSONObject.getString("token") : null;
            System.out.println("succeeded--" + succeeded);
            if (!succeeded) {
                this.signInHolder.activity.runOnUiThread(new Runnable() {
                    @Override // java.lang.Runnable
                    public final void run() {
                        if (SsoLoginCallback.this.signInHolder.activity.progressDialog != null && SsoLoginCallback.this.signInHolder.activity.progressDialog.isShowing()) {
                            SsoLoginCallback.this.signInHolder.activity.progressDialog.dismiss();
                        }
                    }
                });
                // SignInCallback posts this runnable to the UI thread, so the toast is shown here
                // directly (and the block above runs at once).
                Toast.makeText(this.signInHolder.activity, "SSO login Error, Please try again later!!", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONObject obj = new JSONObject();
                obj.put("email", this.signInHolder.activity.emailInput.getText().toString());
                System.out.println("GetTenant : " + obj);
                ActivitySignIn activitySignIn = this.signInHolder.activity;
                // Fresh empty lists replace earlier ones, so tenants from a previous attempt do
                // not remain.
                activitySignIn.tenantIds = new ArrayList<>();
                activitySignIn.tenantNames = new ArrayList<>();
                try {
                    ApiRequests apiRequests = ApiRequests.getInstance();
                    String requestBody = obj.toString();
                    TenantListCallback callback = new TenantListCallback(activitySignIn);
                    apiRequests.getClass();
                    // Sending is started only after the lists are reset; an IOException here is
                    // printed and nothing more happens.
                    ApiRequests.postWithAppIdentifier("https://api.dispatch.example/api/v1/timeentry/adminportal/gettenantlist", requestBody, callback);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        } catch (JSONException e3) {
            // A malformed reply lands here and is only printed; the progress dialog is not
            // dismissed and no toast is shown.
            e3.printStackTrace();
        }
    }
}

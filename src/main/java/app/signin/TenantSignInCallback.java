/*
 * Callback for the tenant sign-in request started from ActivitySignIn. It keeps the typed username
 * so that the runnables it posts, which all receive this callback, can read it.
 */
package app.signin;

import com.example.arcomdriver.driver.ActivitySignIn;
import com.example.arcomdriver.driver.JwtLoginCallback;

import java.io.IOException;

import http.HttpResponse;
import http.ResponseCallback;

/**
 * Routes the sign-in response back to the activity's UI thread. Network failures dismiss the
 * dialog, and non-2xx responses go to the error runnable.
 */
public final class TenantSignInCallback implements ResponseCallback {
  public final ActivitySignIn activity;
  
  public final String username;
  
  public TenantSignInCallback(ActivitySignIn paramActivitySignIn, String paramString) {
    activity = paramActivitySignIn;
    username = paramString;
  }
  
  @Override
  public final void onFailure(IOException paramIOException) {
    activity.runOnUiThread(new DismissSsoDialogRunnable(this));
  }
  
  @Override
  public final void onResponse(HttpResponse paramHttpResponse) throws IOException {
    if (paramHttpResponse.isSuccessful()) {
      // The body is read here, off the UI thread, so the UI-thread runnable only gets the string.
      String str = paramHttpResponse.body.string();
      activity.runOnUiThread(new JwtLoginCallback(this, str));
      // The return keeps a successful response from also posting ShowSsoErrorRunnable.
      return;
    } 
    // The error runnable gets the whole response, whose body has not been read here.
    activity.runOnUiThread(new ShowSsoErrorRunnable(this, paramHttpResponse));
  }
}

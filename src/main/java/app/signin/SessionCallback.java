/*
 * Handles the session request. A successful body is passed with this callback to
 * ParseWarehouseModuleRunnable on the UI thread. A failure posts an EmptyRunnable, and an
 * unsuccessful response does nothing.
 */
package app.signin;

import com.example.arcomdriver.driver.ActivitySignIn;

import java.io.IOException;

import http.HttpResponse;
import http.ResponseCallback;

public final class SessionCallback implements ResponseCallback {
  public final ActivitySignIn activity;
  
  public SessionCallback(ActivitySignIn paramActivitySignIn) {
    activity = paramActivitySignIn;
  }
  
  @Override
  public final void onFailure(IOException paramIOException) {
    activity.runOnUiThread(new EmptyRunnable());
  }
  
  @Override
  public final void onResponse(HttpResponse paramHttpResponse) throws IOException {
    if (paramHttpResponse.isSuccessful()) {
      String str = paramHttpResponse.body.string();
      activity.runOnUiThread(new ParseWarehouseModuleRunnable(this, str));
    } 
  }
}

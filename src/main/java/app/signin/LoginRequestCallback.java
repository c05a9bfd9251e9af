package app.signin;

import android.widget.Toast;

import com.example.arcomdriver.driver.ActivitySignIn;

import java.io.IOException;

import http.HttpResponse;
import http.ResponseCallback;

/**
 * Passes a successful login body, with the username and tenant from the request, to
 * LoginResponseTask on the UI thread.
 */
public final class LoginRequestCallback implements ResponseCallback {
  public final ActivitySignIn activity;
  
  public final String username;
  
  public final String tenantId;
  
  public LoginRequestCallback(ActivitySignIn paramActivitySignIn, String paramString1, String paramString2) {
    activity = paramActivitySignIn;
    username = paramString1;
    tenantId = paramString2;
  }
  
  @Override
  public final void onFailure(IOException paramIOException) {
    // The sign-in ends here: the progress dialog closes and the user is told, on the UI thread.
    activity.runOnUiThread(() -> {
      if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
        activity.progressDialog.dismiss();
      }
      Toast.makeText(activity, "login Error, Please try again later!!", Toast.LENGTH_SHORT).show();
    });
  }
  
  @Override
  public final void onResponse(HttpResponse paramHttpResponse) throws IOException {
    // A non-success response ends the sign-in as a failed request does.
    if (paramHttpResponse.isSuccessful()) {
      String str = paramHttpResponse.body.string();
      this.activity.runOnUiThread(new LoginResponseTask(this, str));
    } else {
      onFailure(null);
    }
  }
}

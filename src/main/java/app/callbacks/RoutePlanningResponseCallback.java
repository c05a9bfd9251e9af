/*
 * Passes a route-planning HTTP result to the activity's UI thread. A successful body's text goes
 * to StopSaveRunnable, a non-success status to RoutePlanningErrorToastRunnable, and an I/O failure
 * to HideLoaderFourthRunnable.
 */
package app.callbacks;

import com.example.arcomdriver.route.Activity_RoutePlanning;
import com.example.arcomdriver.route.StopSaveRunnable;

import http.HttpResponse;
import http.ResponseCallback;

import java.io.IOException;

public final class RoutePlanningResponseCallback implements ResponseCallback {
  public final Activity_RoutePlanning activity;

  public RoutePlanningResponseCallback(Activity_RoutePlanning activity) {
    this.activity = activity;
  }

  @Override
  public final void onResponse(HttpResponse response) throws IOException {
    if (response.isSuccessful()) {
      // The body is read into a String here, before posting, so the UI task receives plain text.
      String responseBody = response.body.string();
      this.activity.runOnUiThread(new StopSaveRunnable(this, responseBody));
    } else {
      this.activity.runOnUiThread(new RoutePlanningErrorToastRunnable(this));
    }
  }

  @Override
  public final void onFailure(IOException e) {
    this.activity.runOnUiThread(new HideLoaderFourthRunnable());
  }

}

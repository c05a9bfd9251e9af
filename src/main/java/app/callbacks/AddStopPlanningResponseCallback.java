/*
 * Receives the HTTP result of an add-stop planning request and hands each outcome to the
 * activity's UI thread. A successful body goes to StopResultTask, a non-success status goes to
 * ServerErrorDialogRunnable, and a transport failure goes to HideLoaderThirdRunnable.
 */
package app.callbacks;

import com.example.arcomdriver.route.Activity_AddStopPlanningBK;
import com.example.arcomdriver.route.StopResultTask;

import http.HttpResponse;
import http.ResponseCallback;

import java.io.IOException;

public final class AddStopPlanningResponseCallback implements ResponseCallback {
  public final Activity_AddStopPlanningBK activity;

  public AddStopPlanningResponseCallback(Activity_AddStopPlanningBK activity) {
    this.activity = activity;
  }

  @Override
  public final void onResponse(HttpResponse response) throws IOException {
    if (response.isSuccessful()) {
      // The body is read into a String before posting, so the posted task receives plain text
      // rather than the response object.
      String responseBody = response.body.string();
      this.activity.runOnUiThread(new StopResultTask(this, responseBody));
    } else {
      this.activity.runOnUiThread(new ServerErrorDialogRunnable(this));
    }
  }

  @Override
  public final void onFailure(IOException e) {
    this.activity.runOnUiThread(new HideLoaderThirdRunnable());
  }

}

/*
 * Handles the route-history HTTP reply. On success it stores the raw body in routesJson, parses it
 * as a JSON array, reads each entry's routeDayID and posts DismissWarningDialogTask. A non-success
 * status posts HistoryErrorToastRunnable, and a transport failure posts HideLoaderRetryRunnable.
 */
package app.callbacks;

import com.example.arcomdriver.route.Activity_RouteHistory;

import http.HttpResponse;
import http.ResponseCallback;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;

public final class RouteHistoryResponseCallback implements ResponseCallback {
  public final Activity_RouteHistory activity;

  public RouteHistoryResponseCallback(Activity_RouteHistory activity) {
    this.activity = activity;
  }

  @Override
  public final void onResponse(HttpResponse response) throws IOException {
    Runnable runnable;
    if (response.isSuccessful()) {
      String responseBody = response.body.string();
      System.out.println("EOD VALUE");
      // Stored before parsing, so the activity keeps the body even when the JSON checks below
      // fail.
      this.activity.routesJson = responseBody;

      try {
        JSONArray array = new JSONArray(responseBody);
        if (array.length() > 0) {

          // Only checks that every entry carries a routeDayID
          for(int i = 0; i < array.length(); ++i) {
            array.getJSONObject(i).getString("routeDayID");
          }
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }

      // A parse failure is only printed, so the dismiss task is posted either way.
      runnable = new DismissWarningDialogTask(this);
    } else {
      runnable = new HistoryErrorToastRunnable(this);
    }

    this.activity.runOnUiThread(runnable);
  }

  @Override
  public final void onFailure(IOException e) {
    this.activity.runOnUiThread(new HideLoaderRetryRunnable());
  }

}

/*
 * Handles the reply to an OkHttp request for the sales return. OkHttp calls these methods off the
 * UI thread, so each UI step is posted with runOnUiThread. A successful body goes to
 * SalesReturnJsonLoader, while an error status or a failure dismisses the progress dialog and
 * shows the same toast.
 */
package com.example.arcomdriver.salesreturn;

import android.widget.Toast;

import java.io.IOException;

public final class ResponseCallback implements okhttp3.Callback {

  public final Activity_UpdateSalesReturn activity;

  public ResponseCallback(Activity_UpdateSalesReturn activity) {
    this.activity = activity;
  }

  @Override public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
    // Non-success responses are closed, dismiss the progress dialog and show a toast, as an
    // IOException does.
    if (response.isSuccessful()) {
        // string() reads the whole body on this background thread and closes it, so only the text
        // is handed to the UI thread.
        final String rawJson = response.body().string();
      activity.runOnUiThread(new SalesReturnJsonLoader(this, rawJson));
    } else {
      response.close();
      // Both runnables are posted from this thread in order, so the dialog is dismissed before the
      // toast appears.
      activity.runOnUiThread(new DismissProgressDialog(this));
      activity.runOnUiThread(() -> Toast.makeText(activity, "Error, Please try again later!!", Toast.LENGTH_SHORT).show());
    }
  }

  @Override public final void onFailure(okhttp3.Call call, IOException e) {
    activity.runOnUiThread(new DismissProgressDialog(this));
    activity.runOnUiThread(() -> Toast.makeText(activity, "Error, Please try again later!!", Toast.LENGTH_SHORT).show());
  }
}

package com.example.arcomdriver.salesreturn;

import java.io.IOException;

/**
 * HTTP callback. A successful response body is read on the calling thread and then parsed on the
 * UI thread.
 */
public final class ResponseCallback implements okhttp3.Callback {

  public final Activity_UpdateSalesReturn activity;

  public ResponseCallback(Activity_UpdateSalesReturn activity) {
    this.activity = activity;
  }

  @Override public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
    // Non-success responses do nothing, so the progress dialog is dismissed only on an
    // IOException.
    if (response.isSuccessful()) {
        final String rawJson = response.body().string();
      activity.runOnUiThread(new SalesReturnJsonLoader(this, rawJson));
    }
  }

  @Override public final void onFailure(okhttp3.Call call, IOException e) {
    activity.runOnUiThread(new DismissProgressDialog(this));
  }
}

package com.example.arcomdriver.salesreturn;

import java.io.IOException;

/**
 * HTTP callback. A successful response body is read on the calling thread and then parsed on the
 * UI thread.
 */
public final class ResponseCallback implements ob.e {

  public final Activity_UpdateSalesReturn activity;

  public ResponseCallback(Activity_UpdateSalesReturn activity) {
    this.activity = activity;
  }

  @Override public final void a(ob.x_2 response) throws IOException {
    // Non-success responses do nothing, so the progress dialog is dismissed only on an
    // IOException.
    if (response.c()) {
        final String rawJson = response.x.d();
      activity.runOnUiThread(new SalesReturnJsonLoader(this, rawJson));
    }
  }

  @Override public final void b(IOException e) {
    activity.runOnUiThread(new DismissProgressDialog(this));
  }
}

/*
 * RouteHistoryResponseCallback posts this for a non-success reply: it closes the activity's
 * progress dialog if it exists and is showing, then toasts a server-error message.
 */
package app.callbacks;

import android.widget.Toast;

public final class HistoryErrorToastRunnable implements Runnable {
  public final RouteHistoryResponseCallback owner;

  public HistoryErrorToastRunnable(RouteHistoryResponseCallback owner) {
    this.owner = owner;
  }

  public final void run() {
    if (owner.activity.progressDialog != null && owner.activity.progressDialog.isShowing()) {
      owner.activity.progressDialog.dismiss();
    }
    Toast.makeText(owner.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
  }
}

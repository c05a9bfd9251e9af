/*
 * RoutePlanningResponseCallback posts this for a non-success reply: it closes the activity's
 * dialogMode if it exists and is showing, then toasts a server-error message.
 */
package app.callbacks;

import android.widget.Toast;

public final class RoutePlanningErrorToastRunnable implements Runnable {
  public final RoutePlanningResponseCallback owner;

  public RoutePlanningErrorToastRunnable(RoutePlanningResponseCallback owner) {
    this.owner = owner;
  }

  public final void run() {
    if (owner.activity.dialogMode != null && owner.activity.dialogMode.isShowing()) {
      owner.activity.dialogMode.dismiss();
    }

    Toast.makeText(owner.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
  }
}

/*
 * WarehouseLoadResponseCallback posts this for a non-success reply: it closes the add-stop
 * activity's loading dialog, then shows a short server-error toast.
 */
package app.callbacks;

import android.widget.Toast;

public final class AddStopErrorToastRunnable implements Runnable {
  public final WarehouseLoadResponseCallback owner;

  public AddStopErrorToastRunnable(WarehouseLoadResponseCallback owner) {
    this.owner = owner;
  }

  public final void run() {
    // Checking for null covers a screen where the loading dialog was never created.
    if (owner.activity.loadingDialog != null && owner.activity.loadingDialog.isShowing()) {
      owner.activity.loadingDialog.dismiss();
    }

    Toast.makeText(owner.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
  }
}

/*
 * Hides the shared AppUtils progress indicator and toasts a server-error message on the activity
 * held by the RoutePaymentCallback owner.
 */
package app.callbacks;

import android.widget.Toast;

import app.sync.AppUtils;

public final class ToastErrorRunnable implements Runnable {
  public final RoutePaymentCallback owner;

  public ToastErrorRunnable(RoutePaymentCallback owner) {
    this.owner = owner;
  }

  public final void run() {
    AppUtils.getInstance().hideProgress();
    Toast.makeText(owner.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
  }
}

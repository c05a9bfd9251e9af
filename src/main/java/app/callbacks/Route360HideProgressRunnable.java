/*
 * Runnable that calls hideProgress on the AppUtils singleton; each run makes the same call.
 */
package app.callbacks;

import app.sync.AppUtils;

/**
 * Hides the shared AppUtils dialog.
 */
public final class Route360HideProgressRunnable implements Runnable {
  public Route360HideProgressRunnable() {
  }

  public final void run() {
    AppUtils.getInstance().hideProgress();
  }
}

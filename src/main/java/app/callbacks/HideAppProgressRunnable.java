/*
 * Calls hideProgress on the AppUtils singleton each time it runs, so repeated runs repeat the same
 * call.
 */
package app.callbacks;

import app.sync.AppUtils;

/**
 * Hides the shared AppUtils dialog; holds no state, so one instance can be reused.
 */
public final class HideAppProgressRunnable implements Runnable {
  public HideAppProgressRunnable() {
  }

  public final void run() {
    AppUtils.getInstance().hideProgress();
  }
}

package app.callbacks;

import app.sync.AppUtils;

/**
 * Hides the shared AppUtils dialog; holds no state, so one instance can be reused.
 */
public final class FlushLogRunnable implements Runnable {
  public FlushLogRunnable() {
  }

  public final void run() {
    AppUtils.getInstance().hideProgress();
  }
}

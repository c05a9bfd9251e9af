package app.callbacks;

import app.sync.AppUtils;

/**
 * Hides the shared AppUtils dialog.
 */
public final class FlushLogOnStartRunnable implements Runnable {
  public FlushLogOnStartRunnable() {
  }

  public final void run() {
    AppUtils.getInstance().hideProgress();
  }
}

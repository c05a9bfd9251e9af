package app.callbacks;

import app.sync.AppUtils;

/**
 * Hides the shared AppUtils dialog on the error path.
 */
public final class FlushLogOnErrorRunnable implements Runnable {
  public FlushLogOnErrorRunnable() {
  }

  public final void run() {
    AppUtils.getInstance().hideProgress();
  }
}

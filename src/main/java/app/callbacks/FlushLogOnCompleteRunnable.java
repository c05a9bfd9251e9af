package app.callbacks;

import app.sync.AppUtils;

public final class FlushLogOnCompleteRunnable implements Runnable {
  public FlushLogOnCompleteRunnable() {
  }

  public final void run() {
    AppUtils.getInstance().hideProgress();
  }
}

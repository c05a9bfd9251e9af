/*
 * Stateless Runnable; each run looks up the AppUtils singleton and calls its hideProgress method.
 */
package app.callbacks;

import app.sync.AppUtils;

/**
 * Hides the shared AppUtils dialog on the error path.
 */
public final class HideProgressOnFailureRunnable implements Runnable {
  public HideProgressOnFailureRunnable() {
  }

  public final void run() {
    AppUtils.getInstance().hideProgress();
  }
}

/*
 * Runnable whose run calls hideProgress on the AppUtils singleton and has no other effect.
 */
package app.callbacks;

import app.sync.AppUtils;

public final class HideProgressOnVerifyFailureRunnable implements Runnable {
  public HideProgressOnVerifyFailureRunnable() {
  }

  public final void run() {
    AppUtils.getInstance().hideProgress();
  }
}

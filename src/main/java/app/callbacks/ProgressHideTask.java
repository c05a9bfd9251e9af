/*
 * Runnable that hides the progress indicator managed by the AppUtils singleton.
 */
package app.callbacks;

import app.sync.AppUtils;

/** Hides the progress dialog. */
public final class ProgressHideTask implements Runnable {
    public final void run() {
        AppUtils.getInstance().hideProgress();
    }
}

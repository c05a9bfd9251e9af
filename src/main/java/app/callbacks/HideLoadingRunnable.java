/*
 * When run, hides the progress indicator held by the AppUtils singleton.
 */
package app.callbacks;

import app.sync.AppUtils;

public final class HideLoadingRunnable implements Runnable {
    public void run() {
        AppUtils.getInstance().hideProgress();
    }
}

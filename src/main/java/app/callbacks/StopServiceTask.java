/*
 * When run, hides the shared progress indicator through the AppUtils singleton instance.
 */
package app.callbacks;

import app.sync.AppUtils;

public final class StopServiceTask implements Runnable {
    @Override
    public final void run() {
        AppUtils.getInstance().hideProgress();
    }
}

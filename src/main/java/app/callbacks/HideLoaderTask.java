/*
 * When run, hides the progress indicator managed by the AppUtils singleton.
 */
package app.callbacks;

import app.sync.AppUtils;

// Type: Runnable - Hide loader
public final class HideLoaderTask implements Runnable {
    @Override
    public final void run() {
        AppUtils.getInstance().hideProgress();
    }
}

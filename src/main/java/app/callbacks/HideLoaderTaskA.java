/*
 * When run, hides the progress indicator managed by the AppUtils singleton.
 */
package app.callbacks;

import app.sync.AppUtils;

// Type: Runnable - Hide loader
public final class HideLoaderTaskA implements Runnable {
    @Override
    public final void run() {
        AppUtils.getInstance().hideProgress();
    }
}

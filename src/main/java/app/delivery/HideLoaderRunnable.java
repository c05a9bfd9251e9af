/*
 * Runnable calling hideProgress on the shared AppUtils instance when run.
 */
package app.delivery;

import app.sync.AppUtils;

public final class HideLoaderRunnable implements Runnable {
    public HideLoaderRunnable() {
    }

    @Override
    public final void run() {
        AppUtils.getInstance().hideProgress();
    }
}

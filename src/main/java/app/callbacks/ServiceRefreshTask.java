package app.callbacks;

import app.sync.AppUtils;

/**
 * Posted to the UI thread; it closes the shared AppUtils loader.
 */
public final class ServiceRefreshTask implements Runnable {
    @Override
    public final void run() {
        AppUtils.getInstance().hideProgress();
    }
}

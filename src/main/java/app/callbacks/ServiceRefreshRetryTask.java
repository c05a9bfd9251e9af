package app.callbacks;

import app.sync.AppUtils;

/**
 * Closes the shared AppUtils loader.
 */
public final class ServiceRefreshRetryTask implements Runnable {
    @Override
    public final void run() {
        AppUtils.getInstance().hideProgress();
    }
}

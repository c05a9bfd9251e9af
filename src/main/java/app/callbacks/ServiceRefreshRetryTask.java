package app.callbacks;

import app.sync.AppUtils;

/**
 * Cancels every request held by AppUtils.
 */
public final class ServiceRefreshRetryTask implements Runnable {
    @Override
    public final void run() {
        AppUtils.getInstance().cancelAll();
    }
}

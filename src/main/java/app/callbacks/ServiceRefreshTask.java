package app.callbacks;

import app.sync.AppUtils;

/**
 * Posted to the UI thread; it cancels every request held by AppUtils.
 */
public final class ServiceRefreshTask implements Runnable {
    @Override
    public final void run() {
        AppUtils.getInstance().cancelAll();
    }
}

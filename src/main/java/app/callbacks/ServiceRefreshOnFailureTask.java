package app.callbacks;

import app.sync.AppUtils;

/**
 * Cancels every request held by AppUtils after a non-success route response.
 */
public final class ServiceRefreshOnFailureTask implements Runnable {
    @Override
    public final void run() {
        AppUtils.getInstance().cancelAll();
        System.out.println("onFailure alone");
    }
}

package app.callbacks;

import app.sync.AppUtils;

/**
 * Closes the shared AppUtils loader after a non-success route response.
 */
public final class ServiceRefreshOnFailureTask implements Runnable {
    @Override
    public final void run() {
        AppUtils.getInstance().hideProgress();
        System.out.println("onFailure alone");
    }
}

package app.order.sync;

import app.sync.AppUtils;

/**
 * Posted to the UI thread to call AppUtils.getInstance().hideProgress().
 */
public final class ProgressHiderA implements Runnable {
    @Override
    public void run() {
        AppUtils.getInstance().hideProgress();
    }
}

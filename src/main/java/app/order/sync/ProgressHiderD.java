package app.order.sync;

import app.sync.AppUtils;

/**
 * Posted to the UI thread to call AppUtils.g().f().
 */
public final class ProgressHiderD implements Runnable {
    @Override
    public void run() {
        AppUtils.g().f();
    }
}

package app.product.callbacks;

import app.sync.AppUtils;

/**
 * Calls flush on the shared AppUtils instance.
 */
public final class CacheFlushTaskRunnable implements Runnable {
    @Override
    public void run() {
        AppUtils.getInstance().flush();
    }
}

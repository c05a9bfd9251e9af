package app.product.callbacks;

import app.sync.AppUtils;

/**
 * Calls flush on the shared AppUtils instance.
 */
public final class CacheFlushRunnable2 implements Runnable {
    @Override
    public void run() {
        AppUtils.getInstance().flush();
    }
}

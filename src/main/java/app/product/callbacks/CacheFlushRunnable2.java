package app.product.callbacks;

import app.sync.AppUtils;

/**
 * Closes the shared AppUtils loader.
 */
public final class CacheFlushRunnable2 implements Runnable {
    @Override
    public void run() {
        AppUtils.getInstance().hideProgress();
    }
}

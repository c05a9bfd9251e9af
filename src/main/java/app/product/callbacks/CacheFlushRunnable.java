package app.product.callbacks;

import app.sync.AppUtils;

/**
 * Flushes the shared AppUtils cache when run.
 */
public final class CacheFlushRunnable implements Runnable{

    public CacheFlushRunnable() {

    }

    @Override
    public void run() {
        AppUtils.getInstance().flushCache();
    }
}

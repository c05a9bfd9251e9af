package app.product.callbacks;

import app.sync.AppUtils;

/**
 * Flushes the shared AppUtils cache when run.
 */
public final class CacheFlushTask implements Runnable{

    public CacheFlushTask() {

    }

    @Override
    public void run() {
        AppUtils.getInstance().flushCache();
    }
}

package app.product.callbacks;

import app.sync.AppUtils;

/**
 * Closes the shared AppUtils loader when run.
 */
public final class CacheFlushTask implements Runnable{

    public CacheFlushTask() {

    }

    @Override
    public void run() {
        AppUtils.getInstance().hideProgress();
    }
}

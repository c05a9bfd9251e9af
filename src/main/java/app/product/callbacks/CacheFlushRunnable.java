package app.product.callbacks;

import app.sync.AppUtils;

/**
 * Closes the shared AppUtils loader when run.
 */
public final class CacheFlushRunnable implements Runnable{

    public CacheFlushRunnable() {

    }

    @Override
    public void run() {
        AppUtils.getInstance().hideProgress();
    }
}

package app.product.callbacks;

import app.sync.AppUtils;

/**
 * Closes the shared AppUtils loader.
 */
public final class CacheFlushTaskRunnable implements Runnable {
    @Override
    public void run() {
        AppUtils.getInstance().hideProgress();
    }
}

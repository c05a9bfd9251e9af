/*
 * Runs hideProgress, closing the loading dialog if one shows and otherwise doing nothing.
 */
package app.product.callbacks;

import app.sync.AppUtils;

/**
 * Closes the shared AppUtils loader.
 */
public final class HideProductUpdateProgressRunnable implements Runnable {
    @Override
    public void run() {
        AppUtils.getInstance().hideProgress();
    }
}

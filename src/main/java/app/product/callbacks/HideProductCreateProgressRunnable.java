/*
 * Hides the shared loading dialog when run; hideProgress does nothing when no dialog shows, so
 * running it twice does no harm.
 */
package app.product.callbacks;

import app.sync.AppUtils;

/**
 * Closes the shared AppUtils loader when run.
 */
public final class HideProductCreateProgressRunnable implements Runnable{

    public HideProductCreateProgressRunnable() {

    }

    @Override
    public void run() {
        AppUtils.getInstance().hideProgress();
    }
}

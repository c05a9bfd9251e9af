/*
 * Hides the shared loader when the confirm request made from the details screen fails or returns
 * an unsuccessful status.
 */
package app.order.sync;

import app.sync.AppUtils;

/**
 * The Class ConfirmDetailsFailureHideLoaderTask.
 */
public final class ConfirmDetailsFailureHideLoaderTask implements Runnable {
    /**
     * Hides loader.
     */
    @Override
    public final void run() {
        AppUtils.getInstance().hideProgress();
    }
}

package app.order.sync;

import app.sync.AppUtils;

/**
 * The Class CancelFailureHideLoaderTask.
 */
public final class CancelFailureHideLoaderTask implements Runnable {
    /** Instantiates a new cancel failure hide loader task. */
    public CancelFailureHideLoaderTask() {}

    /** Dismisses loader. */
    @Override
    public final void run() {
        // Runs on the UI thread after a cancel request fails.
        AppUtils.getInstance().hideProgress();
    }
}

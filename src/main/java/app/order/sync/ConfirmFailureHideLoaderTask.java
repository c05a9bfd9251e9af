package app.order.sync;

import app.sync.AppUtils;

/**
 * The Class ConfirmFailureHideLoaderTask.
 */
public final class ConfirmFailureHideLoaderTask implements Runnable {
    /**
     * Instantiates a new confirms the failure hide loader task.
     */
    public ConfirmFailureHideLoaderTask() {}

    /** Dismisses loader. */
    @Override
    public final void run() {
        // Runs on the UI thread after a confirm request fails.
        AppUtils.getInstance().hideProgress();
    }
}

package app.order.sync;

import app.sync.AppUtils;

/**
 * The Task for CancelHistoryFailureHideLoader.
 */
public final class CancelHistoryFailureHideLoaderTask implements Runnable {
    /** Instantiates a new cancel history failure hide loader task. */
    public CancelHistoryFailureHideLoaderTask() {}

    /** Loader get dismiss. */
    @Override
    public final void run() {
        // Runs on the UI thread after a cancel from the history screen fails.
        AppUtils.getInstance().hideProgress();
    }
}

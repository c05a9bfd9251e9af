package app.order.sync;

import app.sync.AppUtils;

/**
 * The Class AddNotesFailureHideLoaderTask.
 */
public final class AddNotesFailureHideLoaderTask implements Runnable {
    /** Instantiates a new adds the notes failure hide loader task. */
    public AddNotesFailureHideLoaderTask() {}

    /**
     * Dismisses loader
     */
    @Override
    public final void run() {
        // Runs on the UI thread after adding notes fails.
        AppUtils.getInstance().hideProgress();
    }
}

package app.order.sync;

import app.sync.AppUtils;

/**
 * The Task to hide the loader.
 */
public final class HideLoaderTask implements Runnable {
    /** Instantiates a new hide loader task. */
    public HideLoaderTask() {}

    /**
     * Hides the loader.
     */
    @Override
    public final void run() {
        AppUtils.getInstance().hideProgress();
    }
}

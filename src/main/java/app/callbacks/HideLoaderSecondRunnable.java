package app.callbacks;

import app.sync.AppUtils;

/**
 * Hides the progress indicator through the AppUtils singleton when this task runs.
 */
public final class HideLoaderSecondRunnable implements Runnable {

    @Override
    public final void run() {
        AppUtils.getInstance().hideProgress();
    }

}

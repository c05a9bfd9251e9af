package app.callbacks;

import app.sync.AppUtils;

/**
 * Tells the shared AppUtils instance to hide its progress indicator.
 */
public final class HideLoaderRunnable implements Runnable {

    @Override
    public final void run() {
        AppUtils.getInstance().hideProgress();
    }

}

package app.callbacks;

import app.sync.AppUtils;

/**
 * Only closes the shared AppUtils loader.
 */
public final class RefreshRunnable implements Runnable {
    public RefreshRunnable() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        AppUtils.getInstance().hideProgress();
    }
}

package app.callbacks;

import app.sync.AppUtils;

/**
 * Posts only a refresh of the shared AppUtils instance.
 */
public final class RefreshRunnable implements Runnable {
    public RefreshRunnable() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        AppUtils.getInstance().refresh();
    }
}

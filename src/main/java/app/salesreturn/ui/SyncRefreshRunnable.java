package app.salesreturn.ui;

import app.sync.AppUtils;

/** UI leg: triggers the shared refresh. */
public final class SyncRefreshRunnable implements Runnable {
    /**
     * Runs the shared refresh on the UI thread.
     */
    @Override
    public void run() {
        AppUtils.getInstance().refresh();
    }
}

package app.salesreturn.ui;

import app.sync.AppUtils;

/** UI leg: triggers the shared refresh. */
public final class SyncRefreshRunnable implements Runnable {
    /**
     * Closes the shared AppUtils loader on the UI thread.
     */
    @Override
    public void run() {
        AppUtils.getInstance().hideProgress();
    }
}

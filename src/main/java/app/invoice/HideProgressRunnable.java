/*
 * Hides the shared AppUtils progress indicator when run on the UI thread.
 */
package app.invoice;

import app.sync.AppUtils;

public final class HideProgressRunnable implements Runnable {
    @Override
    public final void run() {
        AppUtils.getInstance().hideProgress();
    }
}

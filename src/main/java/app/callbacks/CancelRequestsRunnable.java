/*
 * Hides the progress indicator held by the shared AppUtils instance.
 */
package app.callbacks;

import app.sync.AppUtils;

public final class CancelRequestsRunnable implements Runnable {
    @Override
    public final void run() {
        AppUtils.getInstance().hideProgress();
    }
}

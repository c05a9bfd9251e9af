/*
 * Hides the shared progress indicator; callers post it to the UI thread.
 */
package app.customer.callbacks;

import app.sync.AppUtils;

public final class ProgressDismissRunnable implements Runnable {
    @Override
    public void run() {
        AppUtils.getInstance().hideProgress();
    }
}

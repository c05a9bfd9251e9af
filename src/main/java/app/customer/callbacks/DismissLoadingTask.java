/*
 * UI-thread task that hides the shared progress indicator held by AppUtils.
 */
package app.customer.callbacks;

import app.sync.AppUtils;

public final class DismissLoadingTask implements Runnable {
    public DismissLoadingTask() {
    }

    @Override
    public final void run() {
        AppUtils.getInstance().hideProgress();
    }
}

/*
 * UI-thread task that hides the shared AppUtils progress indicator and does nothing else.
 */
package app.order.sync;

import app.sync.AppUtils;

public final class ProgressHiderB implements Runnable {
    @Override
    public void run() {
        AppUtils.getInstance().hideProgress();
    }
}

/*
 * Hides the shared progress indicator; posted to the UI thread after failed requests.
 */
package app.invoice;

import app.sync.AppUtils;

public final class HideLoadingRunnable implements Runnable {
    @Override
    public final void run() {
        AppUtils.getInstance().hideProgress();
    }
}

/*
 * Runnable that only hides the shared AppUtils progress indicator.
 */
package app.callbacks;

import app.sync.AppUtils;

public final class HideGlobalLoaderOnlyTask implements Runnable {
    @Override
    public void run() {
        AppUtils.getInstance().hideProgress();
    }

}

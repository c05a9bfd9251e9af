/*
 * Hides the shared AppUtils progress indicator when run.
 */
package app.salesreturn.ui;

import app.sync.AppUtils;

public final class ProgressHideTask implements Runnable {
    @Override
    public void run() {
        AppUtils.getInstance().hideProgress();
    }
}

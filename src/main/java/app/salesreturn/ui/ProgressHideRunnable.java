/*
 * Hides the progress indicator kept by the AppUtils singleton.
 */
package app.salesreturn.ui;

import app.sync.AppUtils;

public final class ProgressHideRunnable implements Runnable {
    @Override
    public void run() {
        AppUtils.getInstance().hideProgress();
    }
}

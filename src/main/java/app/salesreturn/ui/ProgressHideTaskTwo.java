/*
 * Hides the progress indicator held by AppUtils when posted.
 */
package app.salesreturn.ui;

import app.sync.AppUtils;

public final class ProgressHideTaskTwo implements Runnable {
    @Override
    public void run() {
        AppUtils.getInstance().hideProgress();
    }
}

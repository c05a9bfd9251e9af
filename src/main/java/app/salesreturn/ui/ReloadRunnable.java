/*
 * Hides the shared progress indicator; EmailSendCallback posts it when a send fails or is
 * rejected.
 */
package app.salesreturn.ui;

import app.sync.AppUtils;

public final class ReloadRunnable implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        AppUtils.getInstance().hideProgress();
    }
}

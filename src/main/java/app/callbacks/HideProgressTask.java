/*
 * Runnable that hides the progress indicator held by the AppUtils singleton.
 */
package app.callbacks;

import app.sync.AppUtils;

/**
 * Hides the progress dialog.
 */
public final class HideProgressTask implements Runnable {
    public final void run() {
        AppUtils.getInstance().hideProgress();
    }
}

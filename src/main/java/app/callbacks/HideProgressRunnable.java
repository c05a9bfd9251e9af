/*
 * Hides the progress indicator held by the shared AppUtils singleton.
 */
package app.callbacks;

import app.sync.AppUtils;

public final class HideProgressRunnable implements Runnable {

    public HideProgressRunnable() {}
    @Override public void run() { AppUtils.getInstance().hideProgress(); }
}

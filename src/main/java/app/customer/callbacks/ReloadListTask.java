/*
 * When run, hides the progress indicator owned by the AppUtils singleton.
 */
package app.customer.callbacks;

import app.sync.AppUtils;

public final class ReloadListTask implements Runnable {


    public ReloadListTask() {
    }


    public final void run() {
        AppUtils.getInstance().hideProgress();
    }

}

/*
 * When run, hides the shared progress indicator held by the AppUtils singleton.
 */
package app.customer.callbacks;

import app.sync.AppUtils;

public final class ReloadDataTask implements Runnable {


    public ReloadDataTask() {
    }


    public final void run() {
        AppUtils.getInstance().hideProgress();
    }
}

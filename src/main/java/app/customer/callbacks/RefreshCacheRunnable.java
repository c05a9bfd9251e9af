/*
 * Shows the shared progress indicator over the customer history screen; as a Runnable, it can be
 * posted to the UI thread by background code.
 */
package app.customer.callbacks;

import com.example.arcomdriver.customer.Activity_CustomerHistory;

import app.sync.AppUtils;

public final class RefreshCacheRunnable implements Runnable {

    public final Activity_CustomerHistory history;

    public RefreshCacheRunnable(Activity_CustomerHistory history) {
        this.history = history;
    }

    @Override
    public final void run() {
        AppUtils.getInstance().showProgress(history);
    }
}

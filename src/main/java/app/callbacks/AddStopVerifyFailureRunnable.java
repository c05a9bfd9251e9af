/*
 * Stateless Runnable that hides the AppUtils singleton's progress indicator each time it runs.
 */
package app.callbacks;

import app.sync.AppUtils;

/**
 * Only dismisses the shared progress indicator.
 */
public final class AddStopVerifyFailureRunnable implements Runnable {
    @Override
    public void run() {
        AppUtils.getInstance().hideProgress();
    }
}

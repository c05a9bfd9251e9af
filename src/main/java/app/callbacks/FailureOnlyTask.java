package app.callbacks;

import app.sync.AppUtils;

/**
 * Hides the progress dialog and logs an unsuccessful HTTP response.
 */
public final class FailureOnlyTask implements Runnable {
    public final void run() {
        // Used when the status is not successful; hides the shared progress.
        AppUtils.getInstance().hideProgress();
        System.out.println("onFailure alone");
    }
}

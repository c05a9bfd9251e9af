/*
 * Runnable posted by RouteHistoryCancelCallback on transport failure; it carries the IOException
 * from onFailure to the UI thread.
 */
package app.callbacks;

import app.sync.AppUtils;

import java.io.IOException;

/** Hides the progress dialog and logs a connection exception. */
public final class RouteHistoryCancelFailureTask implements Runnable {
    /**
     * Set once in the constructor; run reads only its message, so the exception must be non-null.
     */
    public final IOException exception;

    public RouteHistoryCancelFailureTask(IOException exception) {
        this.exception = exception;
    }

    public final void run() {
        // Progress is hidden before logging.
        AppUtils.getInstance().hideProgress();
        // Only the message is logged.
        System.out.println("expection:" + this.exception.getMessage());
    }
}

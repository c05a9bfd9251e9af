/*
 * Runs on the UI thread after a failed warehouse request. It hides the shared progress indicator
 * from AppUtils and prints the exception message to standard output.
 */
package app.delivery;

import app.sync.AppUtils;

import java.io.IOException;

public final class LogExceptionRunnable implements Runnable {
    public final IOException exception;

    public LogExceptionRunnable(IOException exception) {
        this.exception = exception;
    }

    public final void run() {
        AppUtils.getInstance().hideProgress();
        System.out.println("expection:" + this.exception.getMessage());
    }
}

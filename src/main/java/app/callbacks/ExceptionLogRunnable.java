/*
 * Handles an IOException by hiding the shared AppUtils progress indicator and printing the
 * exception message to standard output.
 */
package app.callbacks;

import java.io.IOException;

import app.sync.AppUtils;

public final class ExceptionLogRunnable implements Runnable {
    public final IOException exception;

    public ExceptionLogRunnable(IOException e) {
        this.exception = e;
    }

    @Override
    public final void run() {
        AppUtils.getInstance().hideProgress();
        System.out.println("expection:" + exception.getMessage());
    }
}

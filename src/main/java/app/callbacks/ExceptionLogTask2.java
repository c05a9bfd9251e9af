package app.callbacks;

import app.sync.AppUtils;

import java.io.IOException;

/** Hides the progress dialog and logs a connection exception. */
public final class ExceptionLogTask2 implements Runnable {
    public final IOException exception;

    public ExceptionLogTask2(IOException exception) {
        this.exception = exception;
    }

    public final void run() {
        // Progress is hidden before logging.
        AppUtils.getInstance().hideProgress();
        // Only the message is logged.
        System.out.println("expection:" + this.exception.getMessage());
    }
}

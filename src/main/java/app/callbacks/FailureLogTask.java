package app.callbacks;

import app.sync.AppUtils;

import java.io.IOException;

/** Hides the progress dialog and logs an HTTP failure. */
public final class FailureLogTask implements Runnable {
    public final IOException exception;

    public FailureLogTask(IOException exception) {
        this.exception = exception;
    }

    public final void run() {
        // Progress is hidden first, so the screen unblocks even if logging throws.
        AppUtils.getInstance().hideProgress();
        // Only the message is logged; the stack trace is dropped.
        System.out.println("onFailure:" + this.exception.getMessage());
    }
}

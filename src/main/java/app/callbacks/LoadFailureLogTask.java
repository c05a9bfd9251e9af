/*
 * When run, hides the AppUtils progress indicator and prints the stored exception's message to
 * standard output.
 */
package app.callbacks;

import java.io.IOException;

import app.sync.AppUtils;

// Type: Runnable - Hide loader and log failure message
public final class LoadFailureLogTask implements Runnable {
    public final IOException exception;

    public LoadFailureLogTask(IOException exception) {
        this.exception = exception;
    }

    @Override
    public final void run() {
        AppUtils.getInstance().hideProgress();
        // Only the message is printed, without the stack trace.
        System.out.println("on response onFailure:" + exception.getMessage());
    }
}

/*
 * When run, hides the shared AppUtils progress indicator and prints the held I/O exception's
 * message to standard output.
 */
package app.callbacks;

import java.io.IOException;

import app.sync.AppUtils;

public final class ConnectionFailureLogRunnable implements Runnable {
    public final IOException exception;

    public ConnectionFailureLogRunnable(IOException iOException) {
        this.exception = iOException;
    }

    public void run() {
        AppUtils.getInstance().hideProgress();
        System.out.println("onFailure:" + this.exception.getMessage());
    }
}

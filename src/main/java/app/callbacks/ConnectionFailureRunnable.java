/*
 * Hides the AppUtils progress indicator, then prints the stored network exception's message to
 * standard output with an onFailure prefix.
 */
package app.callbacks;

import java.io.IOException;

import app.sync.AppUtils;

public final class ConnectionFailureRunnable implements Runnable {
    public final IOException exception;

    public ConnectionFailureRunnable(IOException iOException) {
        this.exception = iOException;
    }

    public void run() {
        AppUtils.getInstance().hideProgress();
        System.out.println("onFailure:" + this.exception.getMessage());
    }
}

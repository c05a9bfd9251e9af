/*
 * Hides the shared progress indicator and prints the message of the IOException kept from
 * construction to standard output.
 */
package app.callbacks;

import java.io.IOException;

import app.sync.AppUtils;

public final class NetworkFailureRunnable implements Runnable {
    public final IOException exception;

    public NetworkFailureRunnable(IOException iOException) {
        this.exception = iOException;
    }

    @Override
    public final void run() {
        AppUtils.getInstance().hideProgress();
        System.out.println("onFailure:" + this.exception.getMessage());
    }
}

/*
 * Posted by ProofDeliveryReturnsCallback for every failed outcome; calls AppUtils hideProgress,
 * then prints the IOException message to standard output.
 */
package app.delivery;

import app.sync.AppUtils;

import java.io.IOException;

public final class ReturnsFailureRunnable implements Runnable {
    public final IOException exception;

    public ReturnsFailureRunnable(IOException exception) {
        this.exception = exception;
    }

    @Override
    public final void run() {
        AppUtils.getInstance().hideProgress();
        System.out.println("expection:" + this.exception.getMessage());
    }
}

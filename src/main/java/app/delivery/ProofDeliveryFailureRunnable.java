/*
 * Posted by ProofDeliveryUploadCallback for a failed or rejected image upload; calls AppUtils
 * hideProgress, then prints the exception message to standard output.
 */
package app.delivery;

import app.sync.AppUtils;

import java.io.IOException;

public final class ProofDeliveryFailureRunnable implements Runnable {
    public final IOException exception;

    public ProofDeliveryFailureRunnable(IOException exception) {
        this.exception = exception;
    }

    @Override
    public final void run() {
        AppUtils.getInstance().hideProgress();
        System.out.println("expection:" + this.exception.getMessage());
    }
}

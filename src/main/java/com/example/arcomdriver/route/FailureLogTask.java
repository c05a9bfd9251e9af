/*
 * Runnable that hides the shared progress indicator and prints the message of the IOException it
 * was built with to standard output.
 */
package com.example.arcomdriver.route;

import java.io.IOException;

import app.sync.AppUtils;

public final class FailureLogTask implements Runnable {

    public final IOException exep;

    public FailureLogTask(IOException exep) {
        this.exep = exep;
    }

    @Override
    public final void run() {

        AppUtils.getInstance().hideProgress();
        System.out.println("onFailure:"+exep.getMessage());
    }
}
